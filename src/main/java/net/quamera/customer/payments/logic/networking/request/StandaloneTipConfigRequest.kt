/*
 * Retrofit service that fetches the standalone tip config for one appointment and staffer, sending
 * both ids as required query parameters.
 */
package net.quamera.customer.payments.logic.networking.request

import net.quamera.customer.payments.logic.networking.response.StandaloneTipConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface StandaloneTipConfigRequest {

    @GET("me/payments/standalone_tip/config/")
    fun getConfig(
        @Query("appointment_id") appointmentId: Int,
        @Query("staffer_id") stafferId: Int,
    ): Call<StandaloneTipConfigResponse>
}
