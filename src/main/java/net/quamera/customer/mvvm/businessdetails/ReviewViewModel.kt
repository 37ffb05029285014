/*
 * Shows one detailed review and turns its user actions into navigation. start builds a
 * ReviewParams.Full from the entry's review and the resolvers, and passes in one callback per
 * action. reviewParams is Compose state, so a UI reading it recomposes once start sets it; it
 * stays null until then. Editing fires only when the review has a business, and the edit screen
 * gets the business, both ids and the full review. Photo, report and verified taps navigate to the
 * photo swiper, the report screen and an info sheet.
 */
package net.quamera.customer.mvvm.businessdetails

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.ReviewEditNavigationParams
import net.quamera.customer.mvvm.photoswipe.BusinessPhotosSwipeViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.ReviewUtils

class ReviewViewModel : BaseViewModel<ReviewViewModel.EntryDataObject>()  {

    /**
     * bookingSource is read only by the photo callback, which forwards it to the photo swipe
     * screen.
     */
    class EntryDataObject(val review: ReviewDetailed, val bookingSource: AnalyticsConstants.BookingSource) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.REVIEW)
    class ExitDataObject : BaseExitDataObject()

    var reviewParams by mutableStateOf<ReviewParams.Full?>(null)

    /**
     * Always closes with an empty ExitDataObject, so the caller gets no data back.
     */
    override fun backPressed() = finishWithResult(ExitDataObject())

    override fun start(data: EntryDataObject) {
        /**
         * Each callback captures this review, so their actions always refer to the review passed
         * in this entry.
         */
        val review = data.review
        /**
         * The with block brings ReviewUtils members into scope for the create call.
         */
        reviewParams = with(ReviewUtils) { ReviewParams.Full.create(
            review = review,
            cacheResolver = cacheResolver,
            localizationHelperResolver = localizationHelperResolver,
            resourcesResolver = resourcesResolver,
            externalToolsResolver = externalToolsResolver,
            onEditClicked = {
                review.business?.let { business ->
                    goToReviewEditEvent.postEvent(
                        ReviewEditNavigationParams(
                            business = business,
                            businessId = business.id,
                            reviewId = review.id,
                            reviewDetailed = review
                        )
                    )
                }
            },
            onPhotoClicked = { photoUrl, imagePosition ->
                photoUrl.let { url ->
                    with(StringUtils) { url.letNotEmpty {
                        // The swiper gets the whole review and the tapped position, not photoUrl;
                        // the URL is only checked with letNotEmpty before navigating.
                        navigateTo(
                            BusinessPhotosSwipeViewModel.EntryDataObject.ReviewPhotos(
                                review,
                                imagePosition,
                                data.bookingSource,
                                null
                            )
                        )
                    } }
                }
            },
            onReportClicked = {
                review.id.letMoreThanZero { reviewId ->
                    navigateTo(ReportContentViewModel.EntryDataObject(ReportObjectType.REVIEW, reviewId))
                }
            },
            onVerifiedClicked = {
                ReviewUtils.navigateToConfirmedClientInfoSheet(this@ReviewViewModel, resourcesResolver)
            },
        ) }
    }
}
