/*
 * Declares Retrofit calls that edit an appointment by uid with PUT. These mirror
 * CreateAppointmentRequest: a real call carrying the optional attempt-reference header, and a dry
 * run on a separate path.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface EditAppointmentRequest {

    @PUT("me/appointments/{uid}/")
    fun put(
        @Path("uid") uid: Int,
        @Body appointmentParams: AppointmentParams,
        @Header("X-nethone-attempt-reference") nethoneAttemptReference: String?
    ): Call<AppointmentResponse>

    /**
     * Sends the same body as put but no header, and targets the dry_run subpath.
     */
    @PUT("me/appointments/{uid}/dry_run/")
    fun putDryRun(
        @Path("uid") uid: Int,
        @Body appointmentParams: AppointmentParams
    ): Call<AppointmentResponse>
}
