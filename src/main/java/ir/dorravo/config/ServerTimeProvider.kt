package ir.dorravo.config

import ir.dorravo.device.PreferenceStore
import ir.dorravo.device.Time
import ir.dorravo.device.logging.logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.abs

/**
 * Helper class and utilities to get time from the server
 * in order to across the variations of time between client
 * and server
 */
internal class ServerTimeProvider(metrixStorage: PreferenceStore) {
    /**
     * The offset is stored under "server_time_difference" and defaults to zero, so until an
     * update, server time equals client time.
     */
    var serverDifferenceTime: Time by metrixStorage.objectPreference(
            "server_time_difference",
            Time(0, MILLISECONDS),
            Time::class.java
    )
        private set

    /**
     * This adds the offset to a bare duration, not to the current time. With an offset of +2 h,
     * timeAfter(30, MINUTES) is 2.5 h.
     */
    fun timeAfter(quantity: Long, timeUnit: TimeUnit): Time = serverDifferenceTime + Time(quantity, timeUnit)

    operator fun plus(time: Time): Time = serverDifferenceTime + time

    fun currentServerTime(): Time {
        val clientTime = System.currentTimeMillis()
        return Time(clientTime + serverDifferenceTime.toMillis(), MILLISECONDS)
    }

    fun updateServerTimeDifference(serverTime: Time) {
        logger.trace("Config", "Updating server time difference.", "Server time" to serverTime)
        // A positive delta means the server clock is ahead. For example, server 10:00 and client
        // 08:30 gives +90 minutes.
        val deltaMillis = serverTime.toMillis() - System.currentTimeMillis()
        val deltaTime = Time(deltaMillis, MILLISECONDS)
        // Only differences of at least one hour are stored
        if (abs(deltaMillis) >= TimeUnit.HOURS.toMillis(1)) {
            serverDifferenceTime = deltaTime
        } else {
            // A smaller delta resets the stored offset to zero.
            serverDifferenceTime = Time(0, MILLISECONDS)
        }
    }
}
