package ir.dorravo.device

// Marks the map dirty and schedules a save as soon as any of its entries has expired
internal class ExpiryCheck(private val owner: PreferenceStore, private val map: PreferenceStore.MapPreference<*>): () -> Unit {
    override fun invoke() {
        var expired = false
        if (map.expiryPolicy != null) {
            val now = System.currentTimeMillis()
            // An entry counts as expired from the millisecond its deadline is reached.
            expired = map.expiriesStore.any { now >= it.value }
            if (expired) {
                map.dirty = true
            }
        }
        // The save drops expired entries because the map is now dirty.
        if (expired) {
            owner.saveDebouncer.accept(true)
        }
    }
}
