/*
 * Entry data carrying a business id, a booking source, a nullable image and two non-null strings,
 * name and consent.
 */
package net.quamera.customer.basic.logic.navigation.consents

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

data class MarketingConsentDialogEntryDataObject(
    val businessId: Int,
    val bookingSource: AnalyticsConstants.BookingSource,
    val image: String?,
    val name: String,
    val consent: String,
    val sendScreenOpen: Boolean = false,
) : CommonEntryDataObject()
