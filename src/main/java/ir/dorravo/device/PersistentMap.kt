/*
 * String-keyed mutable map type; MapPreference implements it over stored preferences.
 */
package ir.dorravo.device

interface PersistentMap<T>: MutableMap<String, T>
