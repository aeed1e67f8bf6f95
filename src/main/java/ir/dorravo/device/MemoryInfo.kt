/*
 * Holds total and free memory amounts plus a low-memory flag, each of which may be null.
 */
package ir.dorravo.device

public data class MemoryInfo(val total: Long?, val free: Long?, val lowMemory: Boolean?)
