/*
 * Gives typed property delegates and collection wrappers backed by SharedPreferences, with writes
 * buffered and sent to disk in batches. String, Boolean and Int delegates stage values in
 * pendingValues, and object delegates stage JSON there. The list and map wrappers register as
 * Persistable and keep their own dirty flag. Any change pushes a trigger into saveDebouncer. After
 * 500 ms without a new trigger, one editor gathers the dirty collections, the pending scalars and
 * the removals, then applies them. Reads check the pending buffers before the stored prefs, so a
 * value that was set is visible before it is saved.
 */
package ir.dorravo.device

import android.content.SharedPreferences
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import common.rx.utils.subscribeSafely
import ir.dorravo.config.MetrixSchedulers
import ir.dorravo.config.MoshiProvider
import ir.dorravo.logging2.LogHolder.logger
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

internal class PreferenceStore(private val moshi: MoshiProvider, private val prefs: SharedPreferences) {
    /**
     * The save batch calls writeTo on each registered wrapper with one shared editor; both shown
     * implementations write only while their dirty flag is set.
     */
    interface Persistable {
        fun writeTo(editor: SharedPreferences.Editor)
    }

    /**
     * Keyed by preference key, so a second wrapper created for the same key replaces the first in
     * the save batch.
     */
    private val persistables = mutableMapOf<String, Persistable>()
    /**
     * Only the arrival of a value matters; the subscriber ignores the Boolean it carries. For
     * example, triggers at 0, 200 and 400 ms produce a single write at about 900 ms.
     */
    internal val saveDebouncer = PublishRelay.create<Boolean>()

    init {
        // Writes all pending changes in one batch once saves stop arriving for 500 ms
        saveDebouncer.debounce(500, TimeUnit.MILLISECONDS,
            MetrixSchedulers.computationScheduler).observeOn(MetrixSchedulers.computationScheduler).subscribeSafely(arrayOf()) {
            // Collections write first and scalars after, all into this one editor, so everything
            // reaches the prefs with a single apply.
            val editor = prefs.edit()
            persistables.values.forEach { it.writeTo(editor) }
            // Holds the same lock as setPendingValue. A value staged during the write waits until
            // the buffers are cleared, and its own trigger then starts the next batch.
            synchronized(pendingValues) {
                // Only these five types are written; a pending value of any other type is skipped
                // without notice.
                pendingValues.forEach { (key, value) ->
                    when (value) {
                        is String -> editor.putString(key, value)
                        is Int -> editor.putInt(key, value)
                        is Long -> editor.putLong(key, value)
                        is Boolean -> editor.putBoolean(key, value)
                        is Float -> editor.putFloat(key, value)
                    }
                }
                pendingRemovals.forEach {
                    editor.remove(it)
                }
                // apply updates the in-memory SharedPreferences at once and writes the file in the
                // background. After the buffers are cleared, reads that fall back to prefs still
                // see the new values.
                editor.apply()
                pendingValues.clear()
                pendingRemovals.clear()
            }
        }
    }

    /**
     * Every MapPreference shares this adapter for its companion "_expire" entry, which maps each
     * key to an expiry time in epoch milliseconds.
     */
    private val mapAdapter: JsonAdapter<Map<String, Long>> by lazy {
        moshi.adapterForType(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
    }

    /**
     * Scalar writes waiting for the next batch; ObjectPreference stores its serialized JSON here
     * as a String.
     */
    private val pendingValues = mutableMapOf<String, Any>()
    /**
     * Keys to delete in the next batch; the scalar getters return their default for any key listed
     * here.
     */
    private val pendingRemovals = mutableSetOf<String>()

    /**
     * Setting a key cancels a pending removal of that key, so the later operation wins.
     */
    private fun setPendingValue(key: String, value: Any) {
        synchronized(pendingValues) {
            pendingValues[key] = value
            pendingRemovals.remove(key)
        }
        // The trigger is sent after the lock is released, so the relay is never fed while
        // pendingValues is held.
        saveDebouncer.accept(true)
    }

    /**
     * The value is stored as JSON text under the key and is turned back into the object with Moshi
     * on each read.
     */
    fun <T> objectPreference(key: String, defaultValue: T, valueType: Class<T>): PropertyDelegate<T> = ObjectPreference(key, defaultValue, valueType)
    fun stringPreference(key: String, defaultValue: String): PropertyDelegate<String> = StringPreference(key, defaultValue)

    fun booleanPreference(key: String, defaultValue: Boolean): PropertyDelegate<Boolean> = BooleanPreference(key, defaultValue)

    inner class StringPreference(private val key: String, private val defaultValue: String): PropertyDelegate<String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Lookup order is a pending removal (default), then a pending String, then the stored
            // pref, with the default covering a null. For example, after setting "a" the getter
            // returns "a" before any save runs.
            return if (key in pendingRemovals) defaultValue else (pendingValues[key] as? String ?: prefs.getString(key, defaultValue)) ?: defaultValue
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            setPendingValue(key, value)
        }
    }

    inner class BooleanPreference(private val key: String, private val defaultValue: Boolean): PropertyDelegate<Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
            // If the pending value under this key is not a Boolean, the cast yields null and the
            // stored pref is read instead.
            return if (key in pendingRemovals) defaultValue else (pendingValues[key] as? Boolean ?: prefs.getBoolean(key, defaultValue))
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            setPendingValue(key, value)
        }
    }

    inner class IntPreference(private val key: String, private val defaultValue: Int): PropertyDelegate<Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
            // Uses the same lookup order as the String and Boolean delegates.
            return if (key in pendingRemovals) defaultValue else (pendingValues[key] as? Int ?: prefs.getInt(key, defaultValue))
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            setPendingValue(key, value)
        }
    }

    inner class ObjectPreference<T>(private val key: String, private val defaultValue: T, private val valueType: Class<T>): PropertyDelegate<T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return try {
                // A pending JSON string takes precedence over the stored one; if neither exists,
                // the default is returned without parsing.
                val jsonValue = pendingValues[key] as? String ?: prefs.getString(key, null)
                if (jsonValue != null) {
                    // Lenient parsing accepts loosely formed JSON. A JSON null also maps to the
                    // default.
                    moshi.adapterFor(valueType).lenient().fromJson(jsonValue) ?: defaultValue
                } else {
                    defaultValue
                }
            } catch (e: Exception) {
                // Any read or parse failure is logged, and the caller gets the default instead of
                // an exception.
                logger.errorOnly("Utils", e)
                defaultValue
            }
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            try {
                // If serialization fails, the error is logged, nothing is staged, and the previous
                // value remains.
                val jsonValue = moshi.adapterFor(valueType).toJson(value)
                setPendingValue(key, jsonValue)
            } catch (e: Exception) {
                logger.errorOnly("Utils", e)
            }
        }
    }

    /**
     * A mutable list stored as a JSON array under key. Every mutating call marks it dirty and
     * schedules a save.
     */
    inner class ListPreference<T>(private val key: String, private val valueType: Class<T>): TrackedList<T>, Persistable {
        init {
            // Registering in init makes the wrapper part of save batches from the moment it is
            // constructed.
            persistables[key] = this
        }
        private val adapter: JsonAdapter<List<T>> by lazy {
            moshi.adapterForType(Types.newParameterizedType(List::class.java, valueType))
        }
        /**
         * Loaded on first access. A missing key, unreadable JSON or a JSON null all give an empty
         * list.
         */
        private val list: MutableList<T> by lazy {
            val json = prefs.getString(key, null)
            (if (json != null) {
                try {
                    adapter.fromJson(json)?.toMutableList()
                } catch (e: Exception) {
                    logger.errorOnly("Utils", e)
                    mutableListOf()
                }
            } else {
                null
            }) ?: mutableListOf()
        }

        /**
         * Set by reset and cleared only after writeTo has put the JSON into the editor.
         */
        var dirty = false
        override val size: Int
            get() = list.size

        override fun add(element: T): Boolean {
            val result: Boolean = list.add(element)
            reset()
            return result
        }

        override fun addAll(elements: Collection<T>): Boolean {
            val result: Boolean = list.addAll(elements)
            reset()
            return result
        }

        override fun add(index: Int, element: T) {
            list.add(index, element)
            reset()
        }

        override fun addAll(index: Int, elements: Collection<T>): Boolean = with(list) {
            addAll(index, elements).also { reset() }
        }

        override fun reset() {
            dirty = true
            saveDebouncer.accept(true)
        }

        override fun clear() {
            list.clear()
            reset()
        }

        override operator fun contains(element: T) = list.contains(element)
        override fun containsAll(elements: Collection<T>) = list.containsAll(elements)
        override fun get(index: Int) = list[index]
        override fun indexOf(element: T) = list.indexOf(element)
        override fun isEmpty() = list.isEmpty()
        /**
         * Changes made through the returned iterators or sub-lists go straight to the backing list
         * without calling reset. They are saved only together with the next change that does call
         * it.
         */
        override fun iterator() = list.iterator()
        override fun lastIndexOf(element: T) = list.lastIndexOf(element)
        override fun listIterator() = list.listIterator()
        override fun listIterator(index: Int) = list.listIterator(index)
        /**
         * reset runs even when nothing was removed, so a save is scheduled either way.
         */
        override fun remove(element: T) = list.remove(element).also { reset() }
        override fun removeAll(elements: Collection<T>) = list.removeAll(elements).also { reset() }
        override fun removeAt(index: Int) = list.removeAt(index).also { reset() }
        override fun retainAll(elements: Collection<T>) = list.retainAll(elements).also { reset() }
        override operator fun set(index: Int, element: T) = list.set(index, element).also { reset() }
        override fun subList(fromIndex: Int, toIndex: Int) = list.subList(fromIndex, toIndex)
        override fun writeTo(editor: SharedPreferences.Editor) {
            if (dirty) {
                // The list is copied before serialization, so the JSON reflects one moment in
                // time.
                editor.putString(key, adapter.toJson(list.toList()))
                dirty = false
            }
        }

        override fun toString() = list.toString()
    }

    /**
     * A String-keyed map stored as a JSON object under key, with per-key expiry times kept under
     * key plus "_expire".
     */
    inner class MapPreference<T>(private val key: String, private val valueType: Class<T>, expiry: ExpiryPolicy?): PersistentMap<T>, Persistable {
        init {
            persistables[key] = this
        }
        // Expiry is always disabled; the policy passed to the constructor is not used
        val expiryPolicy: ExpiryPolicy? = null
        private val adapter: JsonAdapter<Map<String, T>> by lazy {
            moshi.adapterForType(Types.newParameterizedType(Map::class.java, String::class.java, valueType))
        }
        /**
         * Loaded on first access. A missing or unreadable entry gives an empty map.
         */
        private val valueStore: MutableMap<String, T> by lazy {
            val json = prefs.getString(key, null)
            (if (json != null) {
                try {
                    adapter.fromJson(json)?.toMutableMap()
                } catch (e: Exception) {
                    logger.errorOnly("Utils", e)
                    mutableMapOf()
                }
            } else {
                null
            }) ?: mutableMapOf()
        }

        /**
         * Read by ExpiryCheck and by writeTo to find entries whose time has passed.
         */
        val expiriesStore: MutableMap<String, Long> by lazy {
            val json = prefs.getString("${key}_expire", null)
            (if (json != null) {
                try {
                    mapAdapter.fromJson(json)?.toMutableMap()
                } catch (e: Exception) {
                    logger.errorOnly("Utils", e)
                    mutableMapOf()
                }
            } else {
                null
            }) ?: mutableMapOf()
        }

        /**
         * Set by markDirty and ExpiryCheck; cleared only by writeTo.
         */
        var dirty = false

        private fun markDirty() {
            dirty = true
            saveDebouncer.accept(true)
        }

        override val size: Int
            get() = valueStore.size

        override fun containsKey(key: String) = valueStore.containsKey(key)
        override fun containsValue(value: T) = valueStore.containsValue(value)
        override operator fun get(key: String) = valueStore[key]
        override fun isEmpty() = valueStore.isEmpty()
        /**
         * Changes made through the entries, keys or values views skip markDirty and are not
         * scheduled for saving.
         */
        override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
            get() = valueStore.entries

        override val keys: MutableSet<String>
            get() = valueStore.keys

        /**
         * Both stores are emptied together so that no expiry time is left without its value.
         */
        override fun clear() {
            valueStore.clear()
            expiriesStore.clear()
            markDirty()
        }

        /**
         * With a policy, the expiry is now plus the duration. For example, a duration of 60000 at
         * now 1000 gives 61000. A second put for the same key restarts its expiry.
         */
        override fun put(key: String, value: T): T? = valueStore.put(key, value).also {
            if (expiryPolicy != null) {
                val now = System.currentTimeMillis()
                expiriesStore[key] = expiryPolicy.duration() + now
            }
            markDirty()
        }

        override fun putAll(from: Map<out String, T>) {
            valueStore.putAll(from)
            // Every key in from receives the same base time, read once before the loop.
            val now = System.currentTimeMillis()
            if (expiryPolicy != null) {
                from.keys.forEach { expiriesStore[it] = expiryPolicy.duration() + now }
            }
            markDirty()
        }

        /**
         * The expiry time is dropped along with the value; markDirty runs even if the key was
         * absent.
         */
        override fun remove(key: String): T? = valueStore.remove(key).also {
            expiriesStore.remove(key)
            markDirty()
        }

        override fun toString() = valueStore.entries.toString()
        override val values: MutableCollection<T>
            get() = valueStore.values

        /**
         * Expired entries are removed only here, at save time, so get still returns them until a
         * batch runs. For example, an expiry of 61000 is removed by a save at 61000, because the
         * comparison is >=.
         */
        override fun writeTo(editor: SharedPreferences.Editor) {
            if (dirty) {
                val now = System.currentTimeMillis()
                val expired = expiriesStore.filter { now >= it.value }.keys
                expired.forEach {
                    expiriesStore.remove(it)
                    valueStore.remove(it)
                }
                // Both the values and the expiry times are written in the same editor, so they
                // stay consistent with each other on disk.
                editor.putString(key, adapter.toJson(valueStore))
                editor.putString("${key}_expire", mapAdapter.toJson(expiriesStore))
                dirty = false
            }
        }
    }

}
