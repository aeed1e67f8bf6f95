package ir.dorravo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads JSON numbers without a decimal point as Long and the others as Double.
 */
class DoubleAdapter(private val adapter: JsonAdapter<Any>) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() != JsonReader.Token.NUMBER)
            return adapter.fromJson(reader)
        val fromJsonValue = reader.nextString()
        // "3" becomes 3L and "3.0" becomes 3.0; a dot-free value outside the Long range, or one
        // like 1e5, makes toLong throw.
        return if (fromJsonValue.contains(".")) {
            fromJsonValue.toDouble()
        } else {
            fromJsonValue.toLong()
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        adapter.toJson(writer, value)
    }
}
