/*
 * Bundles the draft identifiers, business details, analytics booking source and time-slot mode
 * passed when opening the booking summary and transaction screen.
 */
package net.quamera.customer.basic.logic.navigation.bookingpayment

import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * listingId, businessName and businessLogoUrl may be null, and showMedicalConsent defaults to
 * false.
 */
data class BookingSummaryAndTransactionEntryDataObject(
    val draftId: String,
    val versionId: String,
    val businessId: Int,
    val listingId: String?,
    val bookingSource: AnalyticsConstants.BookingSource,
    val businessName: String?,
    val businessLogoUrl: String?,
    val mode: StreamlinedTimeSlotsMode,
    val showMedicalConsent: Boolean = false,
) : CommonEntryDataObject()
