/*
 * Converts ModulesModel to and from a JSON object with the single key "Metrix". Reading passes
 * that value to a nested nullable String adapter and skips any other key.
 */
package ir.dorravo.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ModulesModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModulesModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Metrix")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "metrixVersion")

    override fun toString(): String = "GeneratedJsonAdapter(ModulesModel)"

    override fun fromJson(reader: JsonReader): ModulesModel {
        var metrixVersion: String? = null
        var metrixVersionSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "Metrix", the only entry in options; every other key comes back as -1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    metrixVersion = nullableStringAdapter.fromJson(reader)
                    metrixVersionSet = true
                }
            }
        }
        reader.endObject()
        val result = ModulesModel()
        // An absent key keeps the constructor default of null, while a present key, even with a
        // null value, is taken as read; for a repeated key the last value wins.
        return result.copy(metrixVersion = if (metrixVersionSet) metrixVersion else
          result.metrixVersion)
    }

    override fun toJson(writer: JsonWriter, value: ModulesModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Metrix")
        nullableStringAdapter.toJson(writer, value.metrixVersion)
        writer.endObject()
    }
}
