/*
 * Rx mapper that wraps a response's location header in a ValueHolder; a missing header gives a
 * holder containing null. OkHttp matches header names case-insensitively.
 */
package ir.dorravo.api

import io.reactivex.rxjava3.functions.Function
import ir.dorravo.device.rx.ValueHolder
import okhttp3.ResponseBody
import retrofit2.Response

object LocationMapper : Function<Response<ResponseBody>, Any> {
    override fun apply(response: Response<ResponseBody>): Any {
        return ValueHolder<String?>(response.headers()["location"])
    }
}
