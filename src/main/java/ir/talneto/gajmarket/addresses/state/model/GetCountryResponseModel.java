/*
 * Gson target for the country lookup response, mapping the JSON key items to a list of Country
 * objects and total to a count. Gson fills the fields by reflection, so keys missing from the JSON
 * leave the list null and total at 0.
 */
package ir.talneto.gajmarket.addresses.state.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Model of result from GetCountry endpoint
 */
public class GetCountryResponseModel {
    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName(value = "items")
    private List<Country> countryList;

    /**
     * Taken from the response as sent; nothing here checks it against the size of the list.
     */
    @SerializedName(value = "total")
    private int total;

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public List<Country> getCountryList() {
        return countryList;
    }
    public int getTotal() {
        return total;
    }
    public void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
