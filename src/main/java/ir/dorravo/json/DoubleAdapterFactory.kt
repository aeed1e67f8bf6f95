/*
 * Moshi factory that claims only Double types and wraps the next adapter in DoubleAdapter.
 * Returning null for any other type lets Moshi try its remaining factories.
 */
package ir.dorravo.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Double::class && type != java.lang.Double::class.java)
            return null

        val doubleAdapter = moshi.nextAdapter<Any>(this, type, annotations)
        return DoubleAdapter(doubleAdapter)
    }
}
