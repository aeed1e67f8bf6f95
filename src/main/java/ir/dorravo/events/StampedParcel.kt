package ir.dorravo.events

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.model.Parcel
import ir.dorravo.model.stamp.Stamp

/**
 * This is the same as ir.dorravo.model.Parcel except the stamps properties.
 * @property stamps keeps some meta data for the events, written under "metaData"
 */
internal class StampedParcel(
    parcel: Parcel,
    val stamps: List<Stamp>
) : Parcel(parcel.id, parcel.events) {

    override fun writeJson(moshi: Moshi, writer: JsonWriter) {
        // A new stamp adapter is built on every write.
        val stampAdapter = Stamp.Adapter(moshi)
        super.writeJson(moshi, writer)
        // This is written after the parent's fields. Two stamps with the same stampName would
        // produce duplicate keys.
        writer.name("metaData")
        writer.beginObject()
        stamps.forEach {
            writer.name(it.stampType.stampName)
            writer.beginObject()
            it.writeTo(stampAdapter.valueAdapter, writer)
            writer.endObject()
        }
        writer.endObject()
    }
}
