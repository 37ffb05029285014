package net.quamera.customer.basic.logic.navigation.booking

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Opens the streamlined time slots screen; mode tells whether a booking is created, booked again
 * or edited.
 */
data class StreamlinedTimeSlotsEntryDataObject(
    override val businessId: Int,
    override val variantId: Int?,
    override val bookingSource: AnalyticsConstants.BookingSource,
    val mode: StreamlinedTimeSlotsMode,
    override val listingId: String? = null,
    override val stafferId: Int? = null,
    val isWaitlistEnabled: Boolean = false,
) : CommonEntryDataObject(), BaseTimeSlotsEntryDataObject
