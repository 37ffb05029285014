/*
 * Declares the time-slot lookups on a business's appointments path. Despite the name get, both
 * methods are POSTs that carry TimeSlotsRequestParams as a request body and return the same
 * response type.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.ServiceTimeSlotsAndResourcesForBookingResponse
import net.quamera.customer.lib.data.business.timeslots.TimeSlotsRequestParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ServiceTimeSlotsAndResourcesRequest {

    @POST("me/businesses/{business_id}/appointments/time_slots/")
    fun get(
        @Path("business_id") businessId: Int,
        @Body params: TimeSlotsRequestParams
    ): Call<ServiceTimeSlotsAndResourcesForBookingResponse>

    /**
     * Adds the appointment id as a further path segment, which scopes the lookup to one existing
     * booking. Otherwise it takes the same body as get.
     */
    @POST("me/businesses/{business_id}/appointments/{appointment_id}/time_slots/")
    fun getForExistingBooking(
        @Path("business_id") businessId: Int,
        @Path("appointment_id") appointmentId: Int,
        @Body params: TimeSlotsRequestParams
    ): Call<ServiceTimeSlotsAndResourcesForBookingResponse>
}
