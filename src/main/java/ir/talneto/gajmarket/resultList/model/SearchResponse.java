/*
 * Parcelable result of a search: the matched results, their total count, a price list and an
 * Aggregations object. The lists start empty and total starts at 0, so a response made with the
 * no-argument constructor reads as empty rather than null. aggregations stays null until it is
 * set.
 */
package ir.talneto.gajmarket.resultList.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse implements Parcelable {
    private List<SearchResult> searchResult = new ArrayList<>();
    private int total = 0;
    private List<Price> prices = new ArrayList<>();
    private Aggregations aggregations;

    public Aggregations getAggregations() {
        return aggregations;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public List<SearchResult> getSearchResult() {
        return searchResult;
    }

    public int getTotal() {
        return total;
    }

    public void setAggregations(Aggregations aggregations) {
        this.aggregations = aggregations;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    public void setSearchResult(List<SearchResult> searchResult) {
        this.searchResult = searchResult;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Aggregations is nested with writeParcelable, which records its class so that
     * readParcelable can find the CREATOR. The four values must be read back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.searchResult);
        dest.writeInt(this.total);
        dest.writeTypedList(this.prices);
        dest.writeParcelable(this.aggregations, flags);
    }

    public SearchResponse() {
    }

    public SearchResponse(Parcel in) {
        // createTypedArrayList returns null for a list that was written as null, which replaces
        // the empty default.
        this.searchResult = in.createTypedArrayList(SearchResult.CREATOR);
        this.total = in.readInt();
        this.prices = in.createTypedArrayList(Price.CREATOR);
        // Aggregations' class loader is passed so that the class name written by writeParcelable
        // can be resolved; a null aggregations comes back as null.
        this.aggregations = in.readParcelable(Aggregations.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchResponse> CREATOR = new Parcelable.Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel source) {
            return new SearchResponse(source);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };
}
