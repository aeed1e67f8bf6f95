/*
 * Builds the ApiClient. It configures a Retrofit builder with a base URL, Moshi conversion from
 * the component graph and an Rx call adapter on the IO scheduler. The builder is stored in
 * ApiHolder, then used to create the client.
 */
package ir.dorravo.api

import ir.dorravo.config.ComponentHolder
import ir.dorravo.config.MetrixSchedulers
import ir.dorravo.device.rx.retrofit.RxCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiClientFactory {
    fun create(): ApiClient {
        // Throws NullPointerException if MetrixSchedulers.ioScheduler is still null, so the
        // schedulers must be set before create runs.
        ApiHolder.builder = Retrofit.Builder().baseUrl("https://analytics.tracking-service.example/")
            .addConverterFactory(MoshiConverterFactory.create(ComponentHolder.component.moshiProvider.get().moshi))
            .addCallAdapterFactory(
                RxCallAdapterFactory(
                    MetrixSchedulers.ioScheduler ?: throw NullPointerException("scheduler == null"),
                    false
                )
            )
            .client(
                with(ApiHolder.clientBuilder) {
                    // The interceptor is added to the shared ApiHolder.clientBuilder, so it stays
                    // on that builder after this call returns.
                    addInterceptor(UserAgentInterceptor)
                    build()
                }
            )
        return ApiHolder.builder.build().create(ApiClient::class.java)
    }
}
