/*
 * Holds three values read from the JSON keys version, downloadPageUrl and forceUpdate, stored as
 * userName, userPage and userFlag. It makes them Parcelable through CREATOR, writeToParcel and the
 * Parcel constructor, which must keep the same field order.
 */
package ir.talneto.gajmarket.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoModel implements Parcelable {

    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel parcel) {
            return new UserInfoModel(parcel);
        }

        @Override
        public UserInfoModel[] newArray(int i) {
            return new UserInfoModel[i];
        }
    };

    /**
     * An int taken from the JSON key version.
     */
    @SerializedName("version")
    private int userName;

    @SerializedName("downloadPageUrl")
    private String userPage;

    @SerializedName("forceUpdate")
    private boolean userFlag;

    public UserInfoModel() {
    }

    public int getUserName() {
        return userName;
    }

    public String getUserPage() {
        return userPage;
    }

    public boolean isUserFlag() {
        return userFlag;
    }

    public void setUserFlag(boolean userFlag) {
        this.userFlag = userFlag;
    }

    public void setUserName(int userName) {
        this.userName = userName;
    }

    public void setUserPage(String userPage) {
        this.userPage = userPage;
    }

    public UserInfoModel(int userName, String userPage, boolean userFlag) {

        this.userName = userName;
        this.userPage = userPage;
        this.userFlag = userFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int, then the string, then the boolean as one byte, 1 for true and 0 for false.
     * The Parcel constructor reads them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userName);
        dest.writeString(this.userPage);
        dest.writeByte(this.userFlag ? (byte) 1 : (byte) 0);
    }

    public UserInfoModel(Parcel in) {
        this.userName = in.readInt();
        this.userPage = in.readString();
        // Any non-zero byte is read as true.
        this.userFlag = in.readByte() != 0;
    }
}
