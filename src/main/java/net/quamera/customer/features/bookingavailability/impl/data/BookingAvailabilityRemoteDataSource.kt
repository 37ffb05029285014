/*
 * Wraps the Retrofit service so callers fetch time slots through an injectable class; the result
 * and any exception from the call pass straight through.
 */
package net.quamera.customer.features.bookingavailability.impl.data

import javax.inject.Inject

import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotsRequestDto
import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotsResponseDto

class BookingAvailabilityRemoteDataSource @Inject constructor(
    private val service: BookingAvailabilityService,
) {

    suspend fun getTimeSlots(businessId: Int, body: TimeSlotsRequestDto): TimeSlotsResponseDto {
        return service.getTimeSlots(businessId, body)
    }
}
