package net.quamera.customer.views.compose.businessdetails

import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * The reviews tab of business details: the customer's last visit, when known, above either the
 * empty state or the summary and the reviews.
 */
sealed interface BusinessReviewsParams {
    val lastVisit: ClickableContent<String>?
    val onBookNowClicked: ClickableItem

    data class Empty(
        override val lastVisit: ClickableContent<String>?,
        override val onBookNowClicked: ClickableItem,
    ) : BusinessReviewsParams

    data class ReviewsList(
        override val lastVisit: ClickableContent<String>?,
        val reviews: List<ReviewParams.Full>,
        val summary: ReviewSummaryParams,
        override val onBookNowClicked: ClickableItem,
    ) : BusinessReviewsParams
}
