/*
 * Retrofit interface for the top menu endpoint: a GET on api/v3/catalog/menu, relative to the
 * client's base URL.
 */
package app.categories.topmenu.remote;

import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

import app.network.ApiCall;
import retrofit2.http.GET;

public interface TopMenuApi {

    @GET("api/v3/catalog/menu")
    ApiCall<List<TopMenu>> fetchTopMenus();

}
