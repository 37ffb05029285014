/*
 * Turns a domain availability query into one time-slot request, sends it through the remote data
 * source and maps the reply back to domain availability.
 */
package net.quamera.customer.features.bookingavailability.impl.data

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.customer.features.bookingavailability.api.BookingAvailabilityRepository
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailability
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityQuery
import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotSubbookingDto
import net.quamera.customer.features.bookingavailability.impl.data.model.TimeSlotsRequestDto
import net.quamera.customer.features.bookingavailability.impl.data.model.toDomain

@Singleton
class RealBookingAvailabilityRepository @Inject constructor(
    private val remoteDataSource: BookingAvailabilityRemoteDataSource,
) : BookingAvailabilityRepository {

    override suspend fun getAvailability(query: BookingAvailabilityQuery): BookingAvailability {
        // A missing end date makes the range a single day, so a query with only a start date asks
        // for that one day.
        val endDate = query.endDate ?: query.startDate
        val dto = TimeSlotsRequestDto(
            startDate = query.startDate,
            endDate = endDate,
            subbookings = listOf(TimeSlotSubbookingDto(serviceVariantId = query.serviceVariantId)),
        )
        val response = remoteDataSource.getTimeSlots(query.businessId, dto)
        // The business id is passed on because the response body does not carry it.
        return response.toDomain(query.businessId)
    }
}
