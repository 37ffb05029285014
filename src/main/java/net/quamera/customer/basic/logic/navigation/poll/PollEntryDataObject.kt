/*
 * Bundles a Poll with its PollType, plus optional business, booking-source, business-name and
 * appointment context.
 */
package net.quamera.customer.basic.logic.navigation.poll

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class PollEntryDataObject(
    val poll: Poll,
    val pollType: PollType,
    val businessId: Int? = null,
    val bookingSource: AnalyticsConstants.BookingSource? = null,
    val businessName: String? = null,
    val appointmentId: Int? = null,
) : CommonEntryDataObject()
