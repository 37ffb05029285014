/*
 * Contract for adding network logs and observing the current list as state.
 */
package net.quamera.shared.networking.log

import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.networking.log.model.NetworkLog

interface NetworkLogRepository {

    fun add(log: NetworkLog)

    val logs: StateFlow<List<NetworkLog>>
}
