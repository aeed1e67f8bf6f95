/*
 * Builds the Moshi instance used for JSON and hands out adapters from it. buildMoshi registers a
 * double factory, the Time unit factory, two polymorphic event hierarchies keyed on a "type"
 * field, and a Date adapter. The secondary constructor uses buildMoshi, while the primary one
 * accepts any Moshi.
 */
package ir.dorravo.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.timeunit.TimeUnitAdapterFactory
import ir.dorravo.events.BaseEvent
import ir.dorravo.events.EventRecord
import ir.dorravo.internal.DateAdapter
import ir.dorravo.json.DoubleAdapterFactory
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.CustomParcelEvent
import ir.dorravo.messaging.ParcelRevenue
import ir.dorravo.messaging.Revenue
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.messaging.SystemParcelEvent
import ir.dorravo.utils.moshi.RuntimeJsonAdapterFactory
import java.lang.reflect.Type

internal class MoshiProvider(var moshi: Moshi) {
	constructor() : this(buildMoshi())

	/**
	 * Adapters come from whatever moshi holds at call time, since it is a var. Moshi throws
	 * IllegalArgumentException when no adapter fits the class.
	 */
	fun <T> adapterFor(clazz: Class<T>): JsonAdapter<T> = moshi.adapter(clazz)
	/**
	 * T is not checked against type, so the caller must pick a T that matches.
	 */
	fun <T> adapterForType(type: Type): JsonAdapter<T> = moshi.adapter(type)

	companion object {
		// Moshi consults factories in the order they were added, so the double and Time factories
		// are asked before the polymorphic ones and the built-in adapters.
		private fun buildMoshi() = Moshi.Builder().apply {
			// Custom adapters
			add(DoubleAdapterFactory())
			add(TimeUnitAdapterFactory)
			// Custom polymorphic classes
			add(
				RuntimeJsonAdapterFactory
					.of(EventRecord::class.java, "type")
					.apply {
						// The JSON type label comes from EventTypeName.toString(). Reading an
						// EventRecord whose type holds the SESSION_START label yields a
						// SessionStartEvent.
						withSubtype(SessionStartEvent::class.java, ir.dorravo.model.EventTypeName.SESSION_START.toString())
						withSubtype(SessionStopEvent::class.java, ir.dorravo.model.EventTypeName.SESSION_STOP.toString())
						withSubtype(CustomEvent::class.java, ir.dorravo.model.EventTypeName.CUSTOM.toString())
						withSubtype(SystemEvent::class.java, ir.dorravo.model.EventTypeName.METRIX_MESSAGE.toString())
						withSubtype(Revenue::class.java, ir.dorravo.model.EventTypeName.REVENUE.toString())
					})

			// This set uses the same labels as the EventRecord set. One payload therefore decodes
			// to the parcel class when the adapter is asked for BaseEvent, for example
			// SESSION_START to SessionStartParcelEvent.
			add(RuntimeJsonAdapterFactory
				.of(BaseEvent::class.java, "type")
				.apply {
					withSubtype(SessionStartParcelEvent::class.java, ir.dorravo.model.EventTypeName.SESSION_START.toString())
					withSubtype(SessionStopParcelEvent::class.java, ir.dorravo.model.EventTypeName.SESSION_STOP.toString())
					withSubtype(CustomParcelEvent::class.java, ir.dorravo.model.EventTypeName.CUSTOM.toString())
					withSubtype(SystemParcelEvent::class.java, ir.dorravo.model.EventTypeName.METRIX_MESSAGE.toString())
					withSubtype(ParcelRevenue::class.java, ir.dorravo.model.EventTypeName.REVENUE.toString())
				})
			// Generic adapters
			add(DateAdapter())
		}.build()
	}
}
