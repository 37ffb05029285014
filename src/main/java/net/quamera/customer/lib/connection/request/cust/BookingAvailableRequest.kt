/*
 * Declares a Retrofit call that asks whether booking is available at a business, optionally for a
 * given appointment.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BookingAvailableResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingAvailableRequest {

    @GET("businesses/{id}/booking_available/")
    fun get(@Path("id") businessId: Int, @Query("appointment_id") appointmentId: Int? = null): Call<BookingAvailableResponse>
}
