/*
 * Converts TagsModel to and from a JSON object through Moshi, using shared String, Int and Boolean
 * adapters for the values. fromJson matches each key to a field by its index in options. For each
 * key it keeps the last value seen and a flag saying the key appeared. It then builds the result
 * from a default TagsModel, overriding only the keys that appeared. toJson writes the same eleven
 * keys in a fixed order, and three JSON keys differ from the property names: app, engine and
 * os.rooted.
 */
package ir.dorravo.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class TagsModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsModel>() {
    /**
     * The position of each key in this list is the index that selectName returns, and the when
     * branches in fromJson rely on it, so adding or reordering a key means updating both; for
     * example "os.rooted" is index 8 and fills rooted.
     */
    private val options = JsonReader.Options.of(
        "brand",
        "app",
        "engine",
        "targetSDKVersion",
        "minSDKVersion",
        "environment",
        "level",
        "os",
        "os.rooted",
        "sessionNumber",
        "attributed",
    )
    /**
     * Shared by all six String fields; the last argument is only a label passed to Moshi and does
     * not tie the adapter to brand.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "brand")
    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null; this one adapter
     * serves targetSDKVersion, minSDKVersion and sessionNumber.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "targetSDKVersion")
    /**
     * Boxed like the Int adapter so that null is allowed; it serves both os.rooted and attributed.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "rooted")

    /**
     * Expects the reader to be at the start of an object; when a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): TagsModel {
        var brand: String? = null
        var packageName: String? = null
        var engineName: String? = null
        var targetSdkVersion: Int? = null
        var minSdkVersion: Int? = null
        var environment: String? = null
        var level: String? = null
        var os: String? = null
        var rooted: Boolean? = null
        var sessionNumber: Int? = null
        var attributed: Boolean? = null

        // Each flag records that its key appeared, even with a null value, so {"brand":null} gives
        // brand = null while a missing brand key keeps the TagsModel default.
        var brand_set = false
        var packageName_set = false
        var engineName_set = false
        var targetSdkVersion_set = false
        var minSdkVersion_set = false
        var environment_set = false
        var level_set = false
        var os_set = false
        var rooted_set = false
        var sessionNumber_set = false
        var attributed_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is skipped together with its value, so nested objects or
                    // arrays under unknown keys are consumed and parsing stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    brand_set = true
                }
                1 -> {
                    packageName = nullableStringAdapter.fromJson(reader)
                    packageName_set = true
                }
                2 -> {
                    engineName = nullableStringAdapter.fromJson(reader)
                    engineName_set = true
                }
                3 -> {
                    targetSdkVersion = nullableIntAdapter.fromJson(reader)
                    targetSdkVersion_set = true
                }
                4 -> {
                    minSdkVersion = nullableIntAdapter.fromJson(reader)
                    minSdkVersion_set = true
                }
                5 -> {
                    environment = nullableStringAdapter.fromJson(reader)
                    environment_set = true
                }
                6 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    level_set = true
                }
                7 -> {
                    os = nullableStringAdapter.fromJson(reader)
                    os_set = true
                }
                8 -> {
                    rooted = nullableBooleanAdapter.fromJson(reader)
                    rooted_set = true
                }
                9 -> {
                    sessionNumber = nullableIntAdapter.fromJson(reader)
                    sessionNumber_set = true
                }
                10 -> {
                    attributed = nullableBooleanAdapter.fromJson(reader)
                    attributed_set = true
                }
            }
        }
        reader.endObject()
        // A field takes its value from a no-argument TagsModel when its key was absent, so every
        // constructor parameter needs a default.
        return TagsModel().copy(
            brand = if (brand_set) brand else TagsModel().brand,
            packageName = if (packageName_set) packageName else TagsModel().packageName,
            engineName = if (engineName_set) engineName else TagsModel().engineName,
            targetSDKVersion = if (targetSdkVersion_set) targetSdkVersion else TagsModel().targetSDKVersion,
            minSDKVersion = if (minSdkVersion_set) minSdkVersion else TagsModel().minSDKVersion,
            environment = if (environment_set) environment else TagsModel().environment,
            level = if (level_set) level else TagsModel().level,
            os = if (os_set) os else TagsModel().os,
            rooted = if (rooted_set) rooted else TagsModel().rooted,
            sessionNumber = if (sessionNumber_set) sessionNumber else TagsModel().sessionNumber,
            attributed = if (attributed_set) attributed else TagsModel().attributed,
        )
    }

    /**
     * Accepts non-null values only: null input throws, and callers must wrap the adapter in
     * nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: TagsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written under a fixed key, in the same order as options, and null
        // values are passed to the nullable adapters rather than being skipped here.
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("app")
        nullableStringAdapter.toJson(writer, value.packageName)
        writer.name("engine")
        nullableStringAdapter.toJson(writer, value.engineName)
        writer.name("targetSDKVersion")
        nullableIntAdapter.toJson(writer, value.targetSDKVersion)
        writer.name("minSDKVersion")
        nullableIntAdapter.toJson(writer, value.minSDKVersion)
        writer.name("environment")
        nullableStringAdapter.toJson(writer, value.environment)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value.level)
        writer.name("os")
        nullableStringAdapter.toJson(writer, value.os)
        // The key contains a dot and is written literally as one name, not as a nested os object.
        writer.name("os.rooted")
        nullableBooleanAdapter.toJson(writer, value.rooted)
        writer.name("sessionNumber")
        nullableIntAdapter.toJson(writer, value.sessionNumber)
        writer.name("attributed")
        nullableBooleanAdapter.toJson(writer, value.attributed)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TagsModel)"
    }
}
