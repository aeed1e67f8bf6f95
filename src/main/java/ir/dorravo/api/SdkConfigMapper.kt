/*
 * Extracts the config part of an SDKConfigResponseModel; any other input throws
 * ClassCastException.
 */
package ir.dorravo.api

import io.reactivex.rxjava3.functions.Function
import ir.dorravo.network.SDKConfigResponseModel

object SdkConfigMapper : Function<Any, Any?> {
    override fun apply(response: Any): Any? {
        return (response as SDKConfigResponseModel).config
    }
}
