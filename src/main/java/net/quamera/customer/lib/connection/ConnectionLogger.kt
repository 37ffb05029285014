/*
 * Keeps an observable history of ConnectionLog entries. Entries are added one at a time, and
 * collectors of connectionLogs receive each new list, which holds at most the 100 most recent
 * entries.
 */
package net.quamera.customer.lib.connection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConnectionLogger {

    private val _connectionLogs: MutableStateFlow<List<ConnectionLog>>

    /**
     * Read-only view of the same flow, so outside code can observe the log but not change it.
     */
    val connectionLogs: StateFlow<List<ConnectionLog>>

    init {
        _connectionLogs = MutableStateFlow(listOf())
        connectionLogs = _connectionLogs.asStateFlow()
    }

    /**
     * update applies the change atomically, so concurrent adds are not lost. For example, with 100
     * entries stored, adding one makes 101, and takeLast drops the oldest.
     */
    fun addConnectionLog(connectionLog: ConnectionLog) {
        // Keeps only the most recent MAX_QUEUE_SIZE entries
        _connectionLogs.update { logs -> (logs + connectionLog).takeLast(MAX_QUEUE_SIZE) }
    }

    companion object {
        private const val MAX_QUEUE_SIZE = 100
    }
}
