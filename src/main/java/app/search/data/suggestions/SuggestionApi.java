/*
 * Retrofit endpoint that posts a JSON body to the suggestion path and returns an ApiCall of
 * Suggestions, which the caller enqueues and may cancel.
 */
package app.search.data.suggestions;

import app.network.ApiCall;
import ir.talneto.gajmarket.search.model.Suggestions;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SuggestionApi {

    @Headers("Content-Type:application/json")
    @POST("aardvark/suggestion")
    ApiCall<Suggestions> fetchSuggestions(@Body RequestBody jsonBody);
}
