/*
 * Declares Retrofit calls that create an appointment at a business. The real call carries an
 * attempt-reference header; the dry run posts the same parameters to a separate path without that
 * header.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateAppointmentRequest {

    @POST("me/appointments/business/{id}/")
    fun post(
        @Path("id") businessId: Int,
        @Body appointmentParams: AppointmentParams,
        @Header("X-nethone-attempt-reference") nethoneAttemptReference: String?
    ): Call<AppointmentResponse>

    /**
     * Takes the same AppointmentParams as post and returns the same response type.
     */
    @POST("me/appointments/business/{id}/dry_run/")
    fun postDryRun(@Path("id") businessId: Int, @Body appointmentParams: AppointmentParams): Call<AppointmentResponse>
}
