/*
 * Lists each user action and returned result that the business reviews screen sends to whatever
 * handles its intents. Plain clicks and scroll signals are data objects that carry nothing.
 * Results from the review form, sorting and filter screens wrap those screens' exit data. Report
 * and photo clicks carry the ids or positions needed to act on them.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsFiltersExitDataObject
import net.quamera.customer.features.businessdetails.impl.navigation.ReviewsSortingExitDataObject
import net.quamera.customer.features.reviews.api.navigation.ReviewFormExitDataObject

internal sealed interface BusinessReviewsIntent {
    data object ScreenOpen : BusinessReviewsIntent
    data object FiltersClick : BusinessReviewsIntent
    data object SortClick : BusinessReviewsIntent
    data object HowReviewsWorkClick : BusinessReviewsIntent
    data object AddReviewClick : BusinessReviewsIntent
    data object BookNowClick : BusinessReviewsIntent
    data object VerifiedBadgeClick : BusinessReviewsIntent

    data class HandleReviewFormResult(
        val exitData: ReviewFormExitDataObject,
    ) : BusinessReviewsIntent

    data class HandleReviewsSortingResult(
        val exitData: ReviewsSortingExitDataObject,
    ) : BusinessReviewsIntent

    data class HandleReviewsFiltersResult(
        val exitData: ReviewsFiltersExitDataObject,
    ) : BusinessReviewsIntent

    /**
     * The reviews list and the client photo row report reaching their end separately, and the
     * photo row also has a plain scroll signal.
     */
    data object ReviewsListEndScrollReached : BusinessReviewsIntent
    data object ClientPhotosScrolled : BusinessReviewsIntent
    data object ClientPhotosEndScrollReached : BusinessReviewsIntent

    data class ReportClick(val reviewId: Int) : BusinessReviewsIntent
    /**
     * Pairs a review id with an index, unlike ClientPhotoClick, which carries only an index.
     */
    data class ReviewPhotoClick(val reviewId: Int, val index: Int) : BusinessReviewsIntent
    data class ClientPhotoClick(val index: Int) : BusinessReviewsIntent
}
