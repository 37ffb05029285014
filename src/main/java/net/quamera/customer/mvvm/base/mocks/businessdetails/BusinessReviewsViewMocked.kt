/*
 * Builds fixed sample parameter objects for the business reviews screen: one with reviews and one
 * for the empty state. No state is shared between the two functions. The callbacks are empty
 * lambdas or ClickableItem.Show with an empty body, so tapping anything in a preview does nothing.
 */
package net.quamera.customer.mvvm.base.mocks.businessdetails

import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.views.compose.businessdetails.BusinessReviewsParams
import net.quamera.customer.views.compose.explore.FiltersAndSortParams

/**
 * Each call constructs new lists and params objects, so a caller can change or discard the result
 * without affecting later calls.
 */
object BusinessReviewsViewMocked {
    /**
     * Two reviews cover both branches. The first is a QUAMERA review with a reply, a clickable
     * author, a report action and HTML-tagged details. The second is a GOOGLE review with both
     * actions hidden, blank details and no response argument, so the constructor default applies.
     * The summary's per-star counts add up to its total: 29 + 12 + 7 + 1 + 0 = 49, which matches
     * allReviewsCount. The photos list has five items whose content is the index text "0" through
     * "4".
     */
    fun getBusinessReviewsListParams() = BusinessReviewsParams.ReviewsList(
        lastVisit = null,
        reviews = listOf(
            ReviewParams.Full(
                author = "",
                userName = "John Doe",
                appointmentDate = "Feb 12, 2023",
                onAuthorProfileClicked = ClickableItem.Show { },
                starsCount = 4,
                details = "<b>Service:</b> Kids Regular Haircut (Under 12 Years Old)<br>" +
                        "<b>Staff:</b> Adam",
                additionalDescription = "I was there yesterday, what can I say. One of the best barbers in the area. Great " +
                        "customer service no walk in wait not to mention its very nice and very very very spacious. " +
                        "TV\u2019s are everywhere and they even have gaming",
                source = ReviewParams.ReviewSource.QUAMERA,
                response = ReviewParams.Reply(
                    id = "",
                    author = "John Doe",
                    date = "Feb 12, 2022",
                    replyTitle = "Thank you",
                ),
                canRespond = true,
                onReportClicked = ClickableItem.Show { },
            ),
            ReviewParams.Full(
                author = "",
                userName = "Monica",
                appointmentDate = "Apr 26, 2026",
                onAuthorProfileClicked = ClickableItem.Hide,
                starsCount = 5,
                details = "",
                additionalDescription = "Great experience!",
                source = ReviewParams.ReviewSource.GOOGLE,
                canRespond = true,
                onReportClicked = ClickableItem.Hide,
            ),
        ),
        summary = ReviewSummaryParams.create(
            averageRating = "4.9",
            starsCount = 5,
            allReviewsText = "49 reviews",
            allReviewsCount = 49,
            fiveStarsReviewsCount = 29,
            fourStarsReviewsCount = 12,
            threeStarsReviewsCount = 7,
            twoStarsReviewsCount = 1,
            oneStars = 0,
        ),
        photos = List(5) { ClickableContent(content = it.toString()) },
        filtersAndSort = FiltersAndSortParams(
            showFiltersFlag = false,
            sortText = "Sort by: Newest",
            onFiltersClicked = {},
            onSortClicked = {},
        ),
        onLeaveReviewClicked = {},
        onAskQuestionClicked = {},
        onContactClicked = {},
        onBookNowClicked = {}
    )

    /**
     * Both arguments have defaults, so a call with no arguments gives the empty state with no last
     * visit and a shown book-now action with an empty body. Pass ClickableItem.Hide or a
     * last-visit value to preview the other variants.
     */
    fun getBusinessReviewsEmptyParams(
        lastVisit: ClickableContent<String>? = null,
        onBookNowClicked: ClickableItem = ClickableItem.Show { },
    ) = BusinessReviewsParams.Empty(
        lastVisit = lastVisit,
        onBookNowClicked = onBookNowClicked,
    )
}
