package ir.dorravo.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The version is serialized under the key "Metrix", not under its property name.
 */
@JsonClass(generateAdapter = true)
internal data class ModulesModel(@Json(name = "Metrix")
var metrixVersion: String? = null)
