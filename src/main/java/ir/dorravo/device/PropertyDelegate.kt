/*
 * Declares a get and set pair shaped like a read-write property delegate for values of type T.
 */
package ir.dorravo.device

import kotlin.reflect.KProperty

internal interface PropertyDelegate<T> {
    fun getValue(thisRef: Any?, property: KProperty<*>): T
    fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
}
