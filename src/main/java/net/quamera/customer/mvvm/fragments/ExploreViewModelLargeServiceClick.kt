/*
 * Handles a tap on a service row in a large search result. The click is reported through the
 * analytics resolver, including the full service, and then as a "service_clicked" booking action.
 * After that the view model navigates to that service's details. The captured time slots entry
 * data is passed into the details entry, so booking can continue from there.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Service

private class ExploreViewModelLargeServiceClick(
    private val model: ExploreViewModel,
    private val business: Business,
    private val indexAdjusted1Based: Int,
    private val baseTimeSlotsEntryDataObject: BaseTimeSlotsEntryDataObject,
) : (Service) -> Unit {

    override fun invoke(service: Service) {
        model.analyticsResolver.reportSearchResultsServiceClicked(
            business.id,
            indexAdjusted1Based,
            model.listingId,
            service,
        )
        // No variant id is sent here, unlike the book button's event. Only the business id and the
        // 1-based position go with it.
        model.sendBookingActionEvent(
            action = "service_clicked",
            source = AnalyticsConstants.BookingSource.SearchResultsService,
            businessId = business.id,
            businessNumber = indexAdjusted1Based
        )
        model.navigateTo(
            ServiceDetailsEntryDataObject.create(service, baseTimeSlotsEntryDataObject)
        )
    }
}
