package ir.dorravo.device

/**
 * Represents a list which can be reset
 */
internal interface TrackedList<T> : List<T> {
    /**
     * This is the only mutating call exposed; all other access is read-only through List.
     */
    fun reset()
}
