/*
 * Declares the Retrofit GET call for the tip config, sending the appointment and staffer ids as
 * query parameters and parsing the body into the DTO.
 */
package net.quamera.customer.features.standalonetip.impl.data

import net.quamera.customer.features.standalonetip.impl.data.model.StandaloneTipConfigDto
import retrofit2.http.GET
import retrofit2.http.Query

internal interface StandaloneTipService {

    @GET("me/payments/standalone_tip/config/")
    suspend fun getConfig(
        @Query("appointment_id") appointmentId: Int,
        @Query("staffer_id") stafferId: Int
    ): StandaloneTipConfigDto
}
