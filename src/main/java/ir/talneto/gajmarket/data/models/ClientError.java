/*
 * Wraps an error response with a type string and a loosely typed data part, and turns that data
 * into a list of field errors through ErrorUtil.
 */
package ir.talneto.gajmarket.data.models;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientError {

    @SerializedName("data")
    private Object data;

    @SerializedName("type")
    private String type;

    public Object getData() {
        return data;
    }

    /**
     * Serializes data back to JSON text with Gson and parses it as a JSONObject for
     * ErrorUtil.deserialize. A JSONException, for example when data is not a JSON object, is
     * logged and null is returned.
     */
    public List<ErrorUtil.Field> getErrors(){
        try {

            JSONObject dataJsonObject = new JSONObject(new Gson().toJson(data));
            return ErrorUtil.deserialize(dataJsonObject);

        } catch (JSONException e) {
            CommonUtils.log(e);
        }
        return null;
    }

    public String getType() {
        return type;
    }
}
