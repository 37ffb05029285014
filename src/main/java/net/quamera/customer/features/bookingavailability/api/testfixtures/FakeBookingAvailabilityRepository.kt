/*
 * Test double for the availability repository whose result and failure are mutable, so a test can
 * script either a returned value or a thrown exception.
 */
package net.quamera.customer.features.bookingavailability.api.testfixtures

import net.quamera.customer.features.bookingavailability.api.BookingAvailabilityRepository
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailability
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityQuery

class FakeBookingAvailabilityRepository(
    var result: BookingAvailability = BookingAvailability(
        businessId = 0,
        available = false,
        days = emptyList(),
    ),
    var failure: Throwable? = null,
) : BookingAvailabilityRepository {

    override suspend fun getAvailability(
        query: BookingAvailabilityQuery,
    ): BookingAvailability {
        // A set failure takes precedence over result, and the query is ignored either way.
        failure?.let { throw it }

        return result
    }
}
