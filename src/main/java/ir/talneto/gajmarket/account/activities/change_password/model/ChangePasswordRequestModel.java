/*
 * Holds the two strings sent to change a password. Gson writes them under the keys currentPassword
 * and newPassword.
 */
package ir.talneto.gajmarket.account.activities.change_password.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password request.
 */
public class ChangePasswordRequestModel {

    /**
     * The SerializedName values fix the JSON keys, so renaming the Java field does not change the
     * request.
     */
    @SerializedName("currentPassword")
    private String currentPassword;

    @SerializedName("newPassword")
    private String newPassword;

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
