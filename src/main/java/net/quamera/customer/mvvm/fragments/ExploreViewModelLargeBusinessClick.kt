/*
 * Handles a tap on a large search result's business card. Three analytics reports go out in order:
 * the analytics resolver's business click, the merchant-clicked event and a "business_clicked"
 * booking action. Only then does the view model handle the click itself. The B-listing flag
 * decides which position each report receives.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Business

private class ExploreViewModelLargeBusinessClick(
    private val model: ExploreViewModel,
    private val business: Business,
    private val indexAdjusted1Based: Int,
    private val isBListing: Boolean,
    private val indexAdjusted0Based: Int,
) : () -> Unit {
    override fun invoke() {
        model.analyticsResolver.reportSearchResultsBusinessClicked(
            business.id,
            indexAdjusted1Based,
            model.listingId,
            isBListing,
        )
        // The same source feeds both the booking action event and handleBusinessClick, so the two
        // stay consistent.
        val bookingSource = AnalyticsConstants.BookingSource.SearchResults
        // For a B listing the position is passed as null. Other results send their 0-based index
        // here, while every other report uses the 1-based index.
        model.sendMerchantClickedOnSearchEvent(business, if (isBListing) null else indexAdjusted0Based)
        model.sendBookingActionEvent(
            action = "business_clicked",
            source = bookingSource,
            businessId = business.id,
            businessNumber = indexAdjusted1Based,
            isBListing = isBListing
        )
        model.handleBusinessClick(business, bookingSource)
    }
}
