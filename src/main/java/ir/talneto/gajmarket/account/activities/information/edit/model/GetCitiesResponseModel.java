/*
 * Holds a list of cities as Gson reads it from a response, with the list under the items key and a
 * count under total. The count is kept exactly as received and is not computed from the list. A
 * missing items key leaves the list null.
 */
package ir.talneto.gajmarket.account.activities.information.edit.model;

import ir.talneto.gajmarket.account.model.City;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetCitiesResponseModel {

    @SerializedName("items")
    private List<City> cityList;
    @SerializedName("total")
    private int total;

    public List<City> getCityList() {
        return cityList;
    }

    public int getTotal() {
        return total;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public GetCitiesResponseModel() {
    }

    public GetCitiesResponseModel(List<City> cityList, int total) {
        this.cityList = cityList;
        this.total = total;
    }

}
