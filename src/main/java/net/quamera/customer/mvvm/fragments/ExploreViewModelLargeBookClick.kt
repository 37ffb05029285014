/*
 * Handles a tap on a variant's book button in a large search result. The click is reported twice,
 * once through the analytics resolver and once as a "book_clicked" booking action event. The
 * variant id is then added to the time slots entry data captured at construction, and the view
 * model navigates to the result. Both reports are sent before the entry data is built, so a click
 * is recorded even when navigation is skipped.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

private class ExploreViewModelLargeBookClick(
    private val model: ExploreViewModel,
    private val business: Business,
    private val indexAdjusted1Based: Int,
    private val baseTimeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject,
) : (Variant) -> Unit {

    override fun invoke(variant: Variant) {
        // The 1-based position is sent as the result index here and as businessNumber below, so
        // the two reports match.
        model.analyticsResolver.reportBookingBookButtonClicked(
            business.id,
            AnalyticsConstants.EventProperties.ButtonLocation.SEARCH_RESULTS,
            variant.id,
            indexAdjusted1Based,
            model.listingId,
        )
        model.sendBookingActionEvent(
            action = "book_clicked",
            source = AnalyticsConstants.BookingSource.SearchResultsService,
            businessId = business.id,
            variantId = variant.id,
            businessNumber = indexAdjusted1Based
        )
        // addVariantId returns new entry data for each variant, so the captured object can serve
        // every variant button of the same business.
        val baseTimeSlotsEntryDataObjectNew = try {
            TimeSlotsNavigationUtils.addVariantId(baseTimeSlotsEntryDataObject, variant.id)
        } catch (e: IllegalArgumentException) {
            // On an IllegalArgumentException the click ends with no navigation and no error shown.
            // The two reports above stay sent.
            return
        }
        model.navigateTo(baseTimeSlotsEntryDataObjectNew as CommonEntryDataObject)
    }
}
