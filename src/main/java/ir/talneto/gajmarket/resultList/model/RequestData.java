/*
 * Mutable holder for the values of one search request: size, from, a filter list, a query term and
 * sort_location, each with a getter and a setter. Unlike the other model classes here, it is not
 * Parcelable.
 */
package ir.talneto.gajmarket.resultList.model;

import java.util.ArrayList;

public class RequestData {
    private int size;
    private int from;
    /**
     * Typed as Object, so filters of any shape can be stored; the constructor and setter keep the
     * given list itself, not a copy.
     */
    private ArrayList<Object> filters;
    private String query_term;
    private int sort_location;

    public RequestData(int size, int from, ArrayList<Object> filters, String query_term, int sort_location) {
        this.size = size;
        this.from = from;
        this.filters = filters;
        this.query_term = query_term;
        this.sort_location = sort_location;
    }

    public ArrayList<Object> getFilters() {
        return filters;
    }

    public int getFrom() {
        return from;
    }

    public String getQuery_term() {
        return query_term;
    }

    public int getSize() {
        return size;
    }

    public int getSort_location() {
        return sort_location;
    }

    public void setFilters(ArrayList<Object> filters) {
        this.filters = filters;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setQuery_term(String query_term) {
        this.query_term = query_term;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort_location(int sort_location) {
        this.sort_location = sort_location;
    }
}
