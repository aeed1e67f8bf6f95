/*
 * Registers SdkAdapterFactory on the given Moshi.Builder, changing that builder in place.
 */
package ir.dorravo.config

import com.squareup.moshi.Moshi

internal object MoshiBuilderConfigurer : (Moshi.Builder) -> Unit {
	override fun invoke(builder: Moshi.Builder) {
		builder
			.add(SdkAdapterFactory)
	}
}
