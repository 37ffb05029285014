/*
 * Declares a Retrofit POST that sends AppointmentClaimParams as the body to the claim path of the
 * appointment whose integer uid fills the path, expecting an EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust.appointment

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.AppointmentClaimParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AppointmentClaimRequest {

    @POST("me/appointments/{uid}/claim/")
    fun post(@Path("uid") appointmentUid: Int,
             @Body params: AppointmentClaimParams,
    ): Call<EmptyResponse>

}
