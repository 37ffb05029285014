/*
 * Declares the suspending contract for fetching a business's booking availability for a given
 * query.
 */
package net.quamera.customer.features.bookingavailability.api

import net.quamera.customer.features.bookingavailability.api.model.BookingAvailability
import net.quamera.customer.features.bookingavailability.api.model.BookingAvailabilityQuery

interface BookingAvailabilityRepository {

    /**
     * Because it suspends, it must be called from a coroutine.
     */
    suspend fun getAvailability(
        query: BookingAvailabilityQuery,
    ): BookingAvailability
}
