/*
 * Holds the newest network logs in a StateFlow, capped at MAX_QUEUE_SIZE entries.
 */
package net.quamera.shared.networking.log

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.networking.log.model.NetworkLog

@Singleton
internal class RealNetworkLogRepository @Inject constructor() : NetworkLogRepository {

    companion object {
        private const val MAX_QUEUE_SIZE = 40
    }

    private val mutableLogs = MutableStateFlow<List<NetworkLog>>(emptyList())

    override val logs: StateFlow<List<NetworkLog>>
        get() = mutableLogs

    override fun add(log: NetworkLog) {
        var prev: List<NetworkLog>
        var new: List<NetworkLog>

        // Retries until compareAndSet confirms no concurrent add replaced the list, so no log is
        // lost. With 40 entries stored, adding one keeps the latest 40 and drops the oldest.
        do {
            prev = mutableLogs.value
            new = (prev + log).takeLast(MAX_QUEUE_SIZE)
        } while (!mutableLogs.compareAndSet(prev, new))
    }
}
