/*
 * Declares the serializable booking context for time slots: a business id, nullable listing,
 * variant and staffer, and a booking source.
 */
package net.quamera.customer.basic.logic.navigation.booking

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import java.io.Serializable

interface BaseTimeSlotsEntryDataObject : Serializable {
    val businessId: Int
    val listingId: String?
    val variantId: Int?

    val stafferId: Int?

    val bookingSource: AnalyticsConstants.BookingSource
}
