/*
 * Builds the explore gallery card parameters for one business only when invoked as a suspend
 * function; the coroutine scope argument is not used. It computes the card's list position from
 * the page and index and makes a tracking string from that position, the business id and the
 * listing id. It then creates click handlers that each hold the view model and business.
 */
package net.quamera.customer.mvvm.fragments

import kotlinx.coroutines.CoroutineScope
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.views.compose.explore.LargeGalleryParams

private class DeferredLargeGalleryParams(
    private val business: Business,
    private val viewModel: ExploreViewModel,
    private val page: Int,
    private val isBListing: Boolean,
    private val index: Int,
    private val promotedLabels: PromotedLabels,
) : suspend (CoroutineScope) -> LargeGalleryParams {

    override suspend fun invoke(scope: CoroutineScope): LargeGalleryParams {
        val business = business
        val viewModel = viewModel
        val isBListing = isBListing
        // One time slot entry object is built here and shared by both the time slot click and long
        // click handlers.
        val timeSlotsEntryDataObject = TimeSlotsNavigationUtils.createTimeSlotsEntryDataObject(
            viewModel,
            business.id,
            AnalyticsConstants.BookingSource.SearchResultsService,
            viewModel.externalToolsResolver,
            viewModel.cacheResolver,
            listingId = viewModel.listingId,
            filterParams = viewModel.exploreSearchParams.getAvailableForAsList(),
            bookAppointmentTime = viewModel.exploreSearchParams.appointmentTime,
        )
        // B listings continue counting after the businesses already shown
        val pageOffset = (page - 1) * 4
        // Pages hold four items, so page 3 with index 2 gives offset 8 and positionIndex 10. For a
        // B listing with businessesCount 12, positionIndex is 12 + 2 = 14. If businessesCount is 8
        // or less, it falls back to the page offset.
        val positionIndex =
            (if (isBListing && viewModel.businessesCount > pageOffset) viewModel.businessesCount else pageOffset) + index
        // The 1-based position goes to the page, business and time slot handlers, and the business
        // click also gets the 0-based positionIndex.
        val position = positionIndex + 1
        return LargeGalleryParams.createForExplore(
            business, isBListing,
            promotedLabels,
            StringUtils.format3Values(
                position.toString(),
                business.id.toString(), viewModel.listingId,
                StringUtils.Format3Values.UNDERSCORES
            ),
            viewModel,
            viewModel.cacheResolver,
            viewModel.resourcesResolver,
            viewModel.utilsResolver,
            viewModel.externalToolsResolver,
            OnPageClick(viewModel, business, position, isBListing),
            OnBusinessClick(viewModel, business, position, isBListing, positionIndex),
            ExploreMethodReference(viewModel),
            OnBookClick(business, viewModel),
            OnFavoriteClick(viewModel, business),
            OnTimeSlotClick(viewModel, business, position, timeSlotsEntryDataObject),
            OnTimeSlotLongClick(viewModel, business, position, timeSlotsEntryDataObject),
            if (ExploreUtils.isExplainSearchModeEnabled(viewModel.cacheResolver)) {
                // The explanation action is offered only when explain search mode is enabled in
                // the cache resolver; otherwise the item is hidden.
                ClickableItem.Show(ShowExplanation(viewModel, business))
            } else {
                ClickableItem.Hide
            }
        )
    }

}
