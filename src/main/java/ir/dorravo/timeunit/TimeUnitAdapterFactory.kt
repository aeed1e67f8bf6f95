/*
 * Reads and writes Time values as bare JSON integers whose unit comes from a Millis, Seconds,
 * Minutes, Hours or Days annotation on the field. The factory picks the annotation class. The
 * adapter maps it to a TimeUnit on read and converts into that unit on write.
 */
package ir.dorravo.timeunit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.device.Days
import ir.dorravo.device.Hours
import ir.dorravo.device.Millis
import ir.dorravo.device.Minutes
import ir.dorravo.device.Seconds
import ir.dorravo.device.Time
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

internal object TimeUnitAdapterFactory : JsonAdapter.Factory {

    /**
     * List of all the annotations that we should handle
     */
    private val timeUnitAnnotations = setOf(
        Millis::class.java,
        Seconds::class.java,
        Minutes::class.java,
        Hours::class.java,
        Days::class.java
    )

    /**
     * Non-Time types get null so Moshi tries other factories. The first annotation found in the
     * set decides the unit, and with none, milliseconds are used.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // We only target Time fields
        if (type != Time::class.java) {
            return null
        }
        for (annotation in annotations) {
            for (c in timeUnitAnnotations) {
                if (annotation.annotationClass.java == c) {
                    return TimeUnitAdapter(c)
                }
            }
        }
        // Default time unit is milliseconds
        return TimeUnitAdapter(Millis::class.java)
    }

    internal class TimeUnitAdapter(
        private val timeUnit: Any
    ) : JsonAdapter<Time>() {

        override fun fromJson(reader: JsonReader): Time {
            // The number is kept as it is and only tagged with the unit: under Seconds, JSON 90
            // reads as Time(90, SECONDS). A null or non-integer value makes nextLong throw.
            val amount = reader.nextLong()
            return Time(
                amount, when (timeUnit) {
                    Millis::class.java -> TimeUnit.MILLISECONDS
                    Seconds::class.java -> TimeUnit.SECONDS
                    Minutes::class.java -> TimeUnit.MINUTES
                    Hours::class.java -> TimeUnit.HOURS
                    Days::class.java -> TimeUnit.DAYS
                    else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
                }
            )
        }

        override fun toJson(writer: JsonWriter, value: Time?) {
            // Converts into the annotated unit with TimeUnit, which truncates: Time(90, SECONDS)
            // under Minutes writes 1. A null Time yields JSON null. The else branch fires only for
            // a unit class outside the set.
            writer.value(
                when (timeUnit) {
                    // Milliseconds go through Time.toMillis() rather than through the unit field.
                    Millis::class.java -> value?.toMillis()
                    Seconds::class.java -> value?.let { s -> s.unit.toSeconds(s.amount) }
                    Minutes::class.java -> value?.let { s -> s.unit.toMinutes(s.amount) }
                    Hours::class.java -> value?.let { s -> s.unit.toHours(s.amount) }
                    Days::class.java -> value?.let { s -> s.unit.toDays(s.amount) }
                    else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnit")
                }
            )
        }
    }
}
