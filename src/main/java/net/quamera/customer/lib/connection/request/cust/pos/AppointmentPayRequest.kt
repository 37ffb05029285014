/*
 * Retrofit interface for paying one of the current user's appointments. Each method builds a lazy
 * Call that is sent only when the caller executes or enqueues it, and both decode into
 * AppointmentPayResponse.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import net.quamera.customer.lib.connection.response.cust.payments.AppointmentPayResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams

interface AppointmentPayRequest {

    @POST("me/appointments/{appointment_id}/quamera_pay/")
    fun post(
        @Path("appointment_id") appointmentId: Int,
        @Body posTransactionActionParams: PosTransactionActionParams
    ): Call<AppointmentPayResponse>

    /**
     * Same path with dry_run appended, but the body is AppointmentParams rather than the
     * transaction params.
     */
    @POST("me/appointments/{appointment_id}/quamera_pay/dry_run/")
    fun postDryRun(
        @Path("appointment_id") appointmentId: Int,
        @Body appointmentParams: AppointmentParams
    ): Call<AppointmentPayResponse>
}
