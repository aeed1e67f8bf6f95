/*
 * Overwrites the User-Agent header of every outgoing request with the system http.agent property,
 * after removing its non-ASCII characters.
 */
package ir.dorravo.api

import okhttp3.Interceptor
import okhttp3.Response

object UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilderWithUserAgent = originalRequest.newBuilder()
            .header(
                "User-Agent",
                System.getProperty("http.agent")?.replace(Regex("[^\\x00-\\x7F]"), "").orEmpty().run {
                    // Falls back to a fixed agent when the property is missing or empty after
                    // stripping, for example when it contains only non-ASCII characters.
                    if (length > 0) this else "Android-Agent"
                }
            )

        return chain.proceed(requestBuilderWithUserAgent.build())
    }
}
