/*
 * Carries the user-profile fields sent for an edit, serialized by Gson with each field's JSON key
 * taken from the matching public constant. Callers fill it field by field through setters after
 * the no-argument constructor, or all at once through the full constructor. In both paths the
 * not-Iranian flag is set only by its own setter. A date object kept beside the fields stays in
 * memory and is left out of the JSON.
 */
package ir.talneto.gajmarket.account.activities.information.edit.model;

import o.b.a.l.a;

public class EditUserInformationRequestModel {

    /**
     * These constants are the exact JSON keys used in the annotations below, so changing a value
     * here changes the key sent for that field.
     */
    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String GENDER = "gender";
    public static final String IS_NOT_IRANIAN = "isNotIranian";
    public static final String NATIONAL_CODE = "nationalCode";
    public static final String DATE_OF_BIRTH = "dateOfBirth";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String PRE_PHONE = "prePhone";
    public static final String PHONE = "phone";
    public static final String STATE_ID = "stateId";
    public static final String CITY_ID = "cityId";

    @com.google.gson.annotations.SerializedName(FIRST_NAME)
    private String firstName;
    @com.google.gson.annotations.SerializedName(LAST_NAME)
    private String lastName;
    @com.google.gson.annotations.SerializedName(GENDER)
    private String gender = "1";
    @com.google.gson.annotations.SerializedName(IS_NOT_IRANIAN)
    private boolean isNotIranian;
    @com.google.gson.annotations.SerializedName(NATIONAL_CODE)
    private String nationalCode;
    @com.google.gson.annotations.SerializedName(DATE_OF_BIRTH)
    private String dateOfBirth;
    @com.google.gson.annotations.SerializedName(EMAIL)
    private String email;
    @com.google.gson.annotations.SerializedName(MOBILE)
    private String mobile;
    @com.google.gson.annotations.SerializedName(PRE_PHONE)
    private String prePhone;
    @com.google.gson.annotations.SerializedName(PHONE)
    private String phone;
    @com.google.gson.annotations.SerializedName(STATE_ID)
    private int stateId = -1;
    @com.google.gson.annotations.SerializedName(CITY_ID)
    private int cityId = -1;

    /**
     * Because it is transient, Gson neither writes it into the request nor reads it back; it is
     * reachable only through its getter and setter.
     */
    private transient a formattedDate;

    public int getCityId() {
        return cityId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public a getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(a formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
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

    public int getStateId() {
        return stateId;
    }

    /**
     * The getter and setter drop the is prefix, but both read and write the field serialized under
     * the isNotIranian key.
     */
    public boolean isNotIranian() {
        return isNotIranian;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setNotIranian(boolean notIranian) {
        isNotIranian = notIranian;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrePhone(String prePhone) {
        this.prePhone = prePhone;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    /**
     * Keeps the field defaults above: gender "1", both ids -1, the flag false, and every other
     * string null.
     */
    public EditUserInformationRequestModel() {
    }

    /**
     * Takes every serialized field except the not-Iranian flag. Pass -1 for an id to send the same
     * value the no-argument path would.
     */
    public EditUserInformationRequestModel(String firstName, String lastName, String gender,
                                           String nationalCode, String dateOfBirth, String email,
                                           String mobile, String prePhone, String phone, int stateId, int cityId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        // Set explicitly to false here, so callers that need true must call setNotIranian
        // afterwards.
        this.isNotIranian = false;
        this.nationalCode = nationalCode;
        this.dateOfBirth = dateOfBirth;
        this.email = email;
        this.mobile = mobile;
        this.prePhone = prePhone;
        this.phone = phone;
        this.stateId = stateId;
        this.cityId = cityId;
    }

}
