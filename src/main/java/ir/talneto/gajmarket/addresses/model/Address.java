/*
 * Holds one address as Gson reads it from the server, each field bound to the JSON key named in
 * its annotation, and carries it between screens as a Parcelable. writeToParcel writes the fifteen
 * strings and then the two flags, and the Parcel constructor reads them back in exactly that
 * order. CREATOR is how Android rebuilds an instance from a Parcel. The empty constructor and the
 * setters let code build or change an address field by field.
 */
package ir.talneto.gajmarket.addresses.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One address of the user (GET api/v3/address). Parcelable, because the edit screen receives it
 * as the "address" extra.
 */
public class Address implements Parcelable {
    /**
     * Gson maps by these keys, not by field names, so renaming a field leaves the JSON unchanged
     * as long as its key stays; all ids here are strings, while AbsItem keeps its id as an int.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("countryId")
    private String countryId;
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("stateId")
    private String stateId;
    @SerializedName("stateName")
    private String stateName;
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("address")
    private String address;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("phoneCode")
    private String phoneCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("cellPhoneNumber")
    private String cellPhoneNumber;
    /**
     * Gson uses the key "isForeign" from the annotation, whatever the accessors below are called.
     */
    @SerializedName("isForeign")
    private boolean isForeign;
    @SerializedName("selected")
    private boolean selected;

    public Address() {
    }

    /**
     * Reads in the order writeToParcel writes. A field added to one must be added to the other at
     * the same position, or every later value shifts into the wrong field.
     */
    protected Address(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        countryId = in.readString();
        countryName = in.readString();
        stateId = in.readString();
        stateName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        address = in.readString();
        postalCode = in.readString();
        phoneCode = in.readString();
        phoneNumber = in.readString();
        cellPhoneNumber = in.readString();
        // Booleans travel as one byte: any nonzero byte reads as true, matching the 1 written for
        // true.
        isForeign = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(countryId);
        dest.writeString(countryName);
        dest.writeString(stateId);
        dest.writeString(stateName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(address);
        dest.writeString(postalCode);
        dest.writeString(phoneCode);
        dest.writeString(phoneNumber);
        dest.writeString(cellPhoneNumber);
        // Each flag is written as byte 1 or 0 because the constructor reads it back with readByte.
        dest.writeByte((byte) (isForeign ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * 0 tells Android the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels an Address, so
     * the name must stay; newArray makes the typed arrays Parcel needs.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public boolean isForeign() {
        return isForeign;
    }

    public void setForeign(boolean foreign) {
        isForeign = foreign;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets only this address's flag; other addresses in a list keep theirs.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
