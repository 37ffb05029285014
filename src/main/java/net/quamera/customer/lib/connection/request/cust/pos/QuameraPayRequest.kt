/*
 * Declares Retrofit calls for Quamera Pay on one appointment. They read the appointment's pay
 * info, post a dry run with AppointmentParams, and post the payment itself. The dry run and the
 * payment both return QuameraPayAppointmentInfoResponse. The payment also sends a
 * PosTransactionActionParams body and an attempt reference header.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayAppointmentInfoResponse
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayInfoResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface QuameraPayRequest {
    @GET("me/appointments/{appointment_id}/quamera_pay/")
    fun getQuameraPayInfo(
            @Path(value = "appointment_id") appointmentId: Int
    ): Call<QuameraPayInfoResponse>

    /**
     * Posts to the dry_run sub-path of the same appointment resource, so it is a separate request
     * from postPayForAppointment and does not share its path.
     */
    @POST("me/appointments/{appointment_id}/quamera_pay/dry_run/")
    fun postAppointmentInfoDryRun(
            @Path(value = "appointment_id") appointmentId: Int,
            @Body appointmentParams: AppointmentParams
    ): Call<QuameraPayAppointmentInfoResponse>

    /**
     * nethoneAttemptReference is non-null, so the X-nethone-attempt-reference header goes out on
     * every payment call, next to the action params body.
     */
    @POST("me/appointments/{appointment_id}/quamera_pay/")
    fun postPayForAppointment(
            @Path(value = "appointment_id") appointmentId: Int,
            @Body posTransactionActionParams: PosTransactionActionParams,
            @Header("X-nethone-attempt-reference") nethoneAttemptReference: String,
    ): Call<QuameraPayAppointmentInfoResponse>
}
