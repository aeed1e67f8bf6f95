/*
 * Immutable session entry; its start and end times may be null.
 */
package ir.dorravo.device

class SessionRecord(val sessionId: String, val parentId: String, val label: String, val startTime: Long?, val endTime: Long?)
