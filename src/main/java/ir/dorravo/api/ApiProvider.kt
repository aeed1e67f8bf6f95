/*
 * Bundles three dependencies with an ApiClient that is built on the first read of api and reused
 * on every later read.
 */
package ir.dorravo.api

import ir.dorravo.EventSender
import ir.dorravo.MessageQueue
import ir.dorravo.config.ServerTimeProvider

class ApiProvider(
    val timeProvider: ServerTimeProvider,
    val userInfoHolder: MessageQueue,
    val authentication: EventSender
) {
    private val apiClientLazy = lazy { ApiClientFactory.create() }

    val api: ApiClient
        get() = apiClientLazy.value
}
