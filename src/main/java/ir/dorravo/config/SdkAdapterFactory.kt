/*
 * Supplies SdkModel.Adapter only when Moshi asks for exactly SdkModel. Returning null hands every
 * other type to later factories.
 */
package ir.dorravo.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal object SdkAdapterFactory : JsonAdapter.Factory {
	override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = if (type == ir.dorravo.model.SdkModel::class.java) {
		ir.dorravo.model.SdkModel.Adapter(moshi)
	} else {
		null
	}
}
