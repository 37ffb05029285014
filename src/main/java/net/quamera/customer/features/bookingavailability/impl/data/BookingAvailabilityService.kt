/*
 * Declares the time-slot endpoint: each call is one POST, with the business id filled into the URL
 * path and the request DTO sent as the body.
 */
package net.quamera.customer.features.bookingavailability.impl.data

import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotsRequestDto
import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotsResponseDto

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingAvailabilityService {

    @POST("me/businesses/{business_id}/appointments/time_slots/")
    suspend fun getTimeSlots(
        @Path("business_id") businessId: Int,
        @Body body: TimeSlotsRequestDto,
    ): TimeSlotsResponseDto
}
