/*
 * Fetches tip setup for an appointment and staffer, wrapped in a Result.
 */
package net.quamera.customer.features.standalonetip.impl.domain

interface StandaloneTipRepository {

    suspend fun loadConfig(appointmentId: Int, stafferId: Int): Result<StandaloneTipConfig>

}
