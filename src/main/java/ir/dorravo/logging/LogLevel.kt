/*
 * Log severities. Moshi reads and writes each one as its lowercase @Json name, for example WARN as
 * "warn".
 */
package ir.dorravo.logging

import com.squareup.moshi.Json

internal enum class LogLevel {
    @Json(name = "trace")
    TRACE,

    @Json(name = "debug")
    DEBUG,

    @Json(name = "info")
    INFO,

    @Json(name = "warn")
    WARN,

    @Json(name = "error")
    ERROR,

    @Json(name = "wtf")
    WTF
}
