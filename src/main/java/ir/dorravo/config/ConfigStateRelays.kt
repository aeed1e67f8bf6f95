/*
 * Holds five Boolean BehaviorRelays that start at false and mark SDK lifecycle states. The signal
 * methods push true, and configUpdateStream turns the config flag into a Completable.
 */
package ir.dorravo.config

import android.content.Context
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable

internal class ConfigStateRelays(context: Context) {
    val sdkStartedRelay = BehaviorRelay.createDefault<Boolean>(false)
    val sessionActiveRelay = BehaviorRelay.createDefault<Boolean>(false)
    val sessionResetRelay = BehaviorRelay.createDefault<Boolean>(false)
    val configUpdateRelay = BehaviorRelay.createDefault<Boolean>(false)
    val dataLoadedRelay = BehaviorRelay.createDefault<Boolean>(false)

    internal fun signalConfigUpdate() {
        configUpdateRelay.accept(true)
    }

    fun signalSessionReset() {
        sessionResetRelay.accept(true)
    }

    /**
     * Completes on the first true value. Because BehaviorRelay replays its latest value,
     * subscribing after a signal completes at once. Completion is delivered on the single
     * computation thread.
     */
    fun configUpdateStream(): Completable {
        return configUpdateRelay.filter(ConfigUpdateFilter).take(1L)
            .ignoreElements()
            .observeOn(MetrixSchedulers.computationScheduler)
    }
}
