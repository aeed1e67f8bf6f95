/*
 * Retrofit definition of the preview endpoint: fetchPreview puts productId into the path and emits
 * the raw response body.
 */
package app.product.preview.pdf.download.remote;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PreviewApi {
    @GET("/api/v3/product/{productId}/preview")
    Observable<ResponseBody> fetchPreview(@Path("productId") String productId);

}
