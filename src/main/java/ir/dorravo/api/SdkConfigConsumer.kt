/*
 * Rx consumer that casts each item to SDKConfigResponseModel and passes its serverTime to the time
 * provider; any other type throws ClassCastException.
 */
package ir.dorravo.api

import io.reactivex.rxjava3.functions.Consumer
import ir.dorravo.network.SDKConfigResponseModel

class SdkConfigConsumer(private val apiProvider: ApiProvider) :
    Consumer<Any> {
    override fun accept(response: Any) {
        with(response as SDKConfigResponseModel) {
            apiProvider.timeProvider.updateServerTimeDifference(serverTime)
        }
    }
}
