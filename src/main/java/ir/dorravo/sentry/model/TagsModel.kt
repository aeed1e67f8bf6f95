/*
 * Holds optional string, integer and boolean values under fixed JSON keys; three properties have
 * Kotlin names that differ from their keys: packageName is "app", engineName is "engine" and
 * rooted is "os.rooted".
 */
package ir.dorravo.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to use a dedicated adapter class instead of reflection.
 */
@JsonClass(generateAdapter = true)
internal data class TagsModel(
    @Json(name = "brand")
    var brand: String? = null,
    @Json(name = "app")
    var packageName: String? = null,
    @Json(name = "engine")
    var engineName: String? = null,
    @Json(name = "targetSDKVersion")
    var targetSDKVersion: Int? = null,
    @Json(name = "minSDKVersion")
    var minSDKVersion: Int? = null,
    @Json(name = "environment")
    var environment: String? = null,
    @Json(name = "level")
    var level: String? = null,
    @Json(name = "os")
    var os: String? = null,
    @Json(name = "os.rooted")
    var rooted: Boolean? = null,
    @Json(name = "sessionNumber")
    var sessionNumber: Int? = null,
    @Json(name = "attributed")
    var attributed: Boolean? = null
)
