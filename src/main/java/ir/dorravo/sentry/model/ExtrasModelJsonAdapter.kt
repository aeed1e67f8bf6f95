/*
 * Converts ExtrasModel to and from a JSON object with Moshi's streaming reader and writer. Reading
 * walks the keys once, passes each known value to a nested Int or Boolean adapter, skips unknown
 * keys and lays the results over a default ExtrasModel. Writing emits both keys in a fixed order.
 */
package ir.dorravo.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ExtrasModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtrasModel>() {
    /**
     * selectName returns the index of a key in this list, so the order here must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events count", "uses Proguard")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "eventsCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usesProguard")

    override fun toString(): String = "GeneratedJsonAdapter(ExtrasModel)"

    override fun fromJson(reader: JsonReader): ExtrasModel {
        var eventsCount: Int? = null
        var eventsCountSet = false
        var usesProguard: Boolean? = null
        var usesProguardSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventsCount = nullableIntAdapter.fromJson(reader)
                    eventsCountSet = true
                }

                1 -> {
                    usesProguard = nullableBooleanAdapter.fromJson(reader)
                    usesProguardSet = true
                }
            }
        }
        reader.endObject()
        val result = ExtrasModel()
        // A set flag separates an absent key, which keeps the constructor default, from an
        // explicit null; since both defaults are null, {"events count": 3} yields eventsCount 3
        // and usesProguard null.
        return result.copy(eventsCount = if (eventsCountSet) eventsCount else
          result.eventsCount, usesProguard = if (usesProguardSet) usesProguard else
          result.usesProguard)
    }

    override fun toJson(writer: JsonWriter, value: ExtrasModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events count")
        nullableIntAdapter.toJson(writer, value.eventsCount)
        writer.name("uses Proguard")
        nullableBooleanAdapter.toJson(writer, value.usesProguard)
        writer.endObject()
    }
}
