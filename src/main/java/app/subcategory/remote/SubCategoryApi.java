/*
 * Retrofit interface whose request path is resolved against the client's base URL, e.g. id 12
 * gives api/v3/catalog/subcategories/12.
 */
package app.subcategory.remote;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;

import java.util.List;

import app.network.ApiCall;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SubCategoryApi {
    @GET("api/v3/catalog/subcategories/{parentCategoryId}")
    ApiCall<List<SubCategory>> fetchSubCategories(@Path("parentCategoryId") String parentCategoryId);
}
