/*
 * Holds a business id, service variant id and analytics booking source as read-only values, typed
 * as a CommonEntryDataObject.
 */
package net.quamera.customer.basic.logic.navigation

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

class StreamlinedTimeSlotsEntryDataObject(
    val businessId: Int,
    val serviceVariantId: Int,
    val bookingSource: AnalyticsConstants.BookingSource
) : CommonEntryDataObject()
