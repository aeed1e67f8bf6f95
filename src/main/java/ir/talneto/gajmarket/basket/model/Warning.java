/*
 * Groups the error entries reported for a basket item with a forceRemove flag, both mapped from
 * JSON. Gson uses the no-argument constructor, so a response without errors leaves an empty list
 * rather than null. forceRemove stays null until a value arrives, and isForceRemove turns that
 * boxed value into a plain boolean. toString lists each error through printErrorList.
 */
package ir.talneto.gajmarket.basket.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Warning {

    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName("errors")
    private List<Error> errors;

    /**
     * Boxed so that a missing key stays null instead of false; isForceRemove reads null as false.
     */
    @SerializedName("forceRemove")
    private Boolean forceRemove;

    /*******************************************************
     ********************** Constructors *******************
     *******************************************************/
    public Warning() {
        this.errors = new ArrayList<>();
    }
    /**
     * Stores the list as given without copying it, so later changes made by the caller show here,
     * and a null list is kept as null.
     */
    public Warning(List<Error> pErrors, boolean pForceRemove) {
        this.errors = pErrors;
        this.forceRemove = pForceRemove;
    }

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public List<Error> getErrors() {
        return errors;
    }
    public boolean isForceRemove() {
        return forceRemove != null && forceRemove;
    }
    public void setErrors(List<Error> pErrors) {
        this.errors = pErrors;
    }
    public void setForceRemove(boolean pForceRemove) {
        this.forceRemove = pForceRemove;
    }

    /*******************************************************
     ************************* Helper **********************
     *******************************************************/
    private String printErrorList() {
        StringBuilder lSb = new StringBuilder();
        // Each error becomes one brace-wrapped line ending in a newline; the loop needs errors to
        // be non-null.
        for (Error lError : errors) {
            lSb.append("{")
                    .append("message=").append(lError.getMessage())
                    .append("', forceRemove=").append(lError.isForceRemove())
                    .append("}\n");
        }
        return lSb.toString();
    }

    /*******************************************************
     ************************ toString *********************
     *******************************************************/
    @Override
    public String toString() {
        return "Warning{" +
                "errors=" + printErrorList() +
                ", forceRemove=" + forceRemove +
                '}';
    }
}
