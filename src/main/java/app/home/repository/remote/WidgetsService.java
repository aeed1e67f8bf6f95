/*
 * Declares the two Retrofit endpoints RemoteRepository calls, each returning the app's ApiCall
 * wrapper: a JSON POST whose string argument is sent as the body, and a GET that fills the widgets
 * path.
 */
package app.home.repository.remote;

import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;

import java.util.List;

import app.network.ApiCall;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WidgetsService {
    @Headers({"Content-Type:application/json"})
    @POST("aardvark")
    ApiCall<SearchResponse> postAardvark(@Body String cookie);

    /**
     * For example, id 42 requests api/v3/manufacturer/42/widgets relative to the client's base
     * URL.
     */
    @GET("api/v3/manufacturer/{manufacturerId}/widgets")
    ApiCall<List<Widgets.Widget>> getWidgets(@Path("manufacturerId") String manufacturerId);
}
