/*
 * Declares a Retrofit call that posts BookAgainParams and receives an AppointmentResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.data.cust.BookAgainParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BookAgainRequest {

    @POST("me/book_again/")
    fun post(@Body params: BookAgainParams): Call<AppointmentResponse>
}
