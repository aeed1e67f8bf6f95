/*
 * Declares the Retrofit endpoints the SDK calls: SDK config, crash reports, engagement events,
 * attribution lookup and tracker resolution. Four endpoints carry absolute URLs, which Retrofit
 * uses in place of the base URL. Only the engagement event path is relative, so it resolves
 * against the base URL set in ApiClientFactory. The p_2 and Completable return types come from the
 * call adapter factory that ApiClientFactory registers.
 */
package ir.dorravo.api

import io.reactivex.rxjava3.core.Completable
import ir.dorravo.AttributionData
import ir.dorravo.model.EngagementEvent
import ir.dorravo.network.ResponseModel
import ir.dorravo.network.SDKConfigResponseModel
import ir.dorravo.sentry.model.SentryCrashModel
import n.b.f0.a.p_2
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiClient {
    @GET("https://api.tracking-service.example/apps/{appId}/sdk-config-v3")
    fun fetchSdkConfig(@Path("appId") appId: String): p_2<SDKConfigResponseModel>

    /**
     * Callers supply the headers as a map on each call, and the report body may be null.
     */
    @POST("https://sdk-sentry.tracking-service.example/api/6/store/?stacktrace.app.packages=ir.dorravo")
    fun sendCrashReport(
        @HeaderMap headers: MutableMap<String, String>,
        @Body report: SentryCrashModel?
    ): Completable

    /**
     * Retrofit sends this fixed Content-Type header together with the four per-call headers
     * declared below.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/engagement_event")
    fun sendEngagementEvent(
        @Header("X-Application-Id") appId: String,
        @Header("Authorization") authorization: String,
        @Header("MTX-Platform") platform: String,
        @Header("MTX-SDK-Version") sdkVersion: String,
        @Body task: EngagementEvent
    ): p_2<ResponseModel>

    @GET("https://api.tracking-service.example/analyze/attribution/{appId}/app-user-attribution-info")
    fun fetchAttribution(@Path("appId") appId: String, @Query("user-id") userId: String): p_2<AttributionData>

    /**
     * Returns the raw Response rather than a converted body, so callers can read headers such as
     * the location header that LocationMapper extracts.
     */
    @GET("https://tracker.tracking-service.example/{metrixTracker}")
    fun resolveTracker(@Path("metrixTracker") metrixTracker: String): p_2<Response<ResponseBody>>
}
