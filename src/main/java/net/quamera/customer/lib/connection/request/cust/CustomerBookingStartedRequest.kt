/*
 * Declares a Retrofit call that posts a CustomerBookingStarted body to an event trigger endpoint.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.CustomerBookingStarted
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerBookingStartedRequest {

    @POST("trigger_event/cb_started_for_customer/")
    fun post(@Body customerBookingStarted: CustomerBookingStarted): Call<EmptyResponse>
}
