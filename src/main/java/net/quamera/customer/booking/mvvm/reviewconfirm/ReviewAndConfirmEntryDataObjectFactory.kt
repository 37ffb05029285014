/*
 * Builds the navigation entry object for the review-and-confirm step of a booking, picking one of
 * two concrete types from a streamlined booking-with-payments check made through the external
 * tools resolver. Both branches receive the same nine arguments unchanged. Callers get back a
 * CommonEntryDataObject, and only its concrete type depends on the check.
 */
package net.quamera.customer.booking.mvvm.reviewconfirm

import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.utils.StreamlinedBookingWithPaymentsUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

object ReviewAndConfirmEntryDataObjectFactory {
    /**
     * The resolver is used only to decide the branch and is not passed into either entry object.
     */
    fun create(
        draftId: String,
        versionId: String,
        businessId: Int,
        listingId: String?,
        bookingSource: AnalyticsConstants.BookingSource,
        businessName: String?,
        businessLogoUrl: String?,
        mode: StreamlinedTimeSlotsMode,
        showMedicalConsent: Boolean,
        externalToolsResolver: BasicExternalToolsResolver
    ): CommonEntryDataObject =
        if (StreamlinedBookingWithPaymentsUtils.isStreamlinedBookingWithPaymentsEnabled(externalToolsResolver)) {
            // Taken when the streamlined booking-with-payments check returns true, which produces
            // the summary-and-transaction entry object.
            BookingSummaryAndTransactionEntryDataObject(
                draftId = draftId,
                versionId = versionId,
                businessId = businessId,
                listingId = listingId,
                bookingSource = bookingSource,
                businessName = businessName,
                businessLogoUrl = businessLogoUrl,
                mode = mode,
                showMedicalConsent = showMedicalConsent
            )
        } else {
            // Taken when the check returns false, which produces the view model's own entry object
            // with the identical set of fields.
            ReviewAndConfirmViewModel.EntryDataObject(
                draftId = draftId,
                versionId = versionId,
                businessId = businessId,
                listingId = listingId,
                bookingSource = bookingSource,
                businessName = businessName,
                businessLogoUrl = businessLogoUrl,
                mode = mode,
                showMedicalConsent = showMedicalConsent
            )
        }
}
