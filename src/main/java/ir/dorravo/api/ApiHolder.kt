/*
 * Shared holder whose builder is assigned by ApiClientFactory.create; reading it before then
 * throws.
 */
package ir.dorravo.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiHolder {
    lateinit var builder: Retrofit.Builder
    val clientBuilder = OkHttpClient.Builder()
}
