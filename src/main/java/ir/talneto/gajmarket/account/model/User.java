/*
 * Customer profile filled by Gson from the key named on each field and passed between components
 * as a Parcel. writeToParcel writes the fourteen fields as strings in one fixed order, and the
 * Parcel constructor reads them back in that order. CREATOR is how Android rebuilds a User from a
 * parcel. Only dateOfBirth has a setter.
 */
package ir.talneto.gajmarket.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer's profile as {@code GET api/v3/profile} returns it. Parcelable, as the
 * screens hand it on in intents and fragment arguments.
 */
public class User implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    @SerializedName("nationalCode")
    private String nationalCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("prePhone")
    private String prePhone;

    /**
     * State and city ids are strings here, while City and State take int ids, so matching them
     * needs a conversion.
     */
    @SerializedName("stateId")
    private String stateId;

    @SerializedName("stateName")
    private String stateName;

    @SerializedName("cityId")
    private String cityId;

    @SerializedName("cityName")
    private String cityName;

    /**
     * Kept as a string in whatever form the server sends, and nothing here parses it.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("gender")
    private String gender;

    /**
     * The empty constructor is used by Gson and by manual creation.
     */
    public User() {
    }

    /**
     * The read order must match writeToParcel line for line, because readString returns values by
     * position: swapping two lines would put the phone into prePhone. A new field must go in the
     * same position in both methods.
     */
    protected User(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        mobile = in.readString();
        email = in.readString();
        nationalCode = in.readString();
        phone = in.readString();
        prePhone = in.readString();
        stateId = in.readString();
        stateName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        dateOfBirth = in.readString();
        gender = in.readString();
    }

    /**
     * Android requires a static CREATOR on every Parcelable. newArray supplies typed arrays when a
     * Parcel reads an array of users.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(nationalCode);
        dest.writeString(phone);
        dest.writeString(prePhone);
        dest.writeString(stateId);
        dest.writeString(stateName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(dateOfBirth);
        dest.writeString(gender);
    }

    @Override
    public int describeContents() {
        // 0, because no field is a file descriptor.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrePhone() {
        return prePhone;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }
}
