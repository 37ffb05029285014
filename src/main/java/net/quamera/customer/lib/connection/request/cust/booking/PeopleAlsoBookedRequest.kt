/*
 * Retrofit endpoint with a single parameterless GET of me/people_also_booked/, parsed into
 * PeopleAlsoBookedResponse.
 */
package net.quamera.customer.lib.connection.request.cust.booking

import net.quamera.customer.lib.connection.response.cust.booking.PeopleAlsoBookedResponse
import retrofit2.Call
import retrofit2.http.GET

interface PeopleAlsoBookedRequest {
    @GET("me/people_also_booked/")
    fun get(): Call<PeopleAlsoBookedResponse>
}
