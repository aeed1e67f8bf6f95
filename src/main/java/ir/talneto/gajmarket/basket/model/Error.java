/*
 * Holds one warning entry for a basket item: a message and a forceRemove flag, mapped from the
 * JSON keys of the same names. Inside this package the simple name Error resolves to this class
 * rather than java.lang.Error. Code here that needs the JVM's Error type must therefore use its
 * qualified name.
 */
package ir.talneto.gajmarket.basket.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName("message")
    private String message;

    @SerializedName("forceRemove")
    private boolean forceRemove;

    /*******************************************************
     ********************** Constructors *******************
     *******************************************************/
    public Error() {
    }
    /**
     * Builds an entry in code; Gson instead uses the empty constructor above and fills the fields
     * by reflection.
     */
    public Error(String message, boolean forceRemove) {
        this.message = message;
        this.forceRemove = forceRemove;
    }

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public String getMessage() {
        return message;
    }
    public boolean isForceRemove() {
        return forceRemove;
    }
    public void setForceRemove(boolean forceRemove) {
        this.forceRemove = forceRemove;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    /*******************************************************
     ************************ toString *********************
     *******************************************************/
    @Override
    public String toString() {
        return "Error{" +
                "message='" + message + '\'' +
                ", forceRemove=" + forceRemove +
                '}';
    }
}
