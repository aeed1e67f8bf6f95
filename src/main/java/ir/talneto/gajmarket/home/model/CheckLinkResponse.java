/*
 * A Gson-mapped reply holding a raw JSON query object, an entity string and an int key. The
 * getters read all three fields, and only entity and key have setters.
 */
package ir.talneto.gajmarket.home.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class CheckLinkResponse {

    @SerializedName("query")
    private JsonObject query;
    @SerializedName("entity")
    private String entity;
    // number
    @SerializedName("key")
    private int key;

    public String getEntity() {
        return entity;
    }

    public int getKey() {
        return key;
    }

    public JsonObject getQuery() {
        return query;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setKey(int key) {
        this.key = key;
    }


}
