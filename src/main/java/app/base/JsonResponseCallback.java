/*
 * A Retrofit Callback for JSONObject responses; onResponse and onFailure have empty bodies, and
 * the constructor keeps nothing from its argument.
 */
package app.base;

import ir.talneto.gajmarket.data.MyFirebaseMessagingService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsonResponseCallback implements Callback<JSONObject> {
    public JsonResponseCallback(MyFirebaseMessagingService myFirebaseMessagingService) {
    }

    @Override
    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

    }

    @Override
    public void onFailure(Call<JSONObject> call, Throwable t) {

    }
}
