/*
 * Declares a Retrofit call for one page of the customer's bookings in a given state.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BookingsResponse
import net.quamera.customer.lib.data.cust.BookingsState
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BookingsRequest {

    /**
     * Sorting by importance is fixed in the path. Retrofit adds state, bookings_page and
     * bookings_per_page after it, with the state enum turned into query text.
     */
    @GET("me/bookings/?order=importance")
    fun get(
        @Query("state") bookingsState: BookingsState,
        @Query("bookings_page") page: Int,
        @Query("bookings_per_page") perPage: Int
    ): Call<BookingsResponse>
}
