/*
 * Fetches the tip config for an appointment and staffer through the network service and converts
 * the response to the domain model. Any error is returned as a failed Result instead of being
 * thrown.
 */
package net.quamera.customer.features.standalonetip.impl.data

import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.quamera.customer.features.standalonetip.impl.data.model.toDomain
import net.quamera.customer.features.standalonetip.impl.domain.StandaloneTipConfig
import net.quamera.customer.features.standalonetip.impl.domain.StandaloneTipRepository

internal class RealStandaloneTipRepository @Inject constructor(
    private val service: StandaloneTipService
) : StandaloneTipRepository {

    override suspend fun loadConfig(appointmentId: Int, stafferId: Int): Result<StandaloneTipConfig> =
        try {
            Result.success(service.getConfig(appointmentId, stafferId).toDomain())
        } catch (e: Throwable) {
            // If the coroutine was cancelled, this rethrows the cancellation so it is not
            // swallowed into a failure Result.
            currentCoroutineContext().ensureActive()
            Result.failure(e)
        }
}
