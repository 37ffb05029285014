/*
 * Navigation entry data for opening a provider discovery poll: the poll, its business id, an
 * optional analytics booking source and an optional business name.
 */
package net.quamera.customer.basic.logic.navigation.booking.poll

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class ProviderDiscoveryPollEntryDataObject(
    val poll: Poll,
    val businessId: Int,
    val bookingSource: AnalyticsConstants.BookingSource?,
    val businessName: String? = null,
) : CommonEntryDataObject()
