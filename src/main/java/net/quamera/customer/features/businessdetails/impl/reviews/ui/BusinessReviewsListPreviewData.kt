/*
 * Fixed sample data for previews of the business reviews list: client photos, a rating summary,
 * the filter and sort bar state, and two reviews. The values are built once, when the object is
 * first used, and every preview shares them. The preview state takes its default photo list from
 * here, so changing clientPhotos changes the default preview.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.ReviewSummaryParams
import net.quamera.customer.ui.components.FiltersAndSortParams
import net.quamera.shared.resources.text.textResource

internal object BusinessReviewsListPreviewData {

    /**
     * Ids run from 0 to 4, and each url is the id as text (id 3 gives "3"). The ids are unique,
     * which matters because ClientPhotoKey uses them as lazy list keys.
     */
    val clientPhotos = List(5) { ClientPhotoItemParams(id = it, url = it.toString()) }.toImmutableList()

    /**
     * The rating and count texts are fixed strings. They are not worked out from the five per-star
     * counts, so editing a count leaves the texts unchanged.
     */
    val reviewSummaryParams =
        ReviewSummaryParams
            .create(
                ratingText = "4.9",
                rating = 5,
                reviewsCountText = "49 reviews",
                ratingCount1 = 49,
                ratingCount2 = 29,
                ratingCount3 = 12,
                ratingCount4 = 7,
                ratingCount5 = 1,
                removedReviewsCount = 0,
            )

    /**
     * The sort label is a literal string wrapped with textResource(). The first argument is passed
     * by position.
     */
    val filtersAndSortParams =
        FiltersAndSortParams(
            false,
            "Sort by: Newest".textResource(),
        )

    /**
     * The two reviews cover both shapes. The first has a badge, a reply and an HTML services line.
     * The second has a Google badge, an empty services line and no reply. Neither has photos.
     */
    val reviews = listOf(
        BusinessReviewsItemParams(
            id = 1,
            review = ReviewParams.Full(
                userImgUrl = "",
                userName = "John Doe",
                date = "Feb 12, 2023",
                additionalInfo = ReviewParams.AdditionalHeaderInfo.ConfirmedClientBadge(),
                topButton = ReviewParams.TopButton.Report {},
                rating = 4,
                servicesAndStaff = "<b>Service:</b> Kids Regular Haircut<br><b>Staff:</b> Adam",
                text = "Great customer service, very spacious and nice atmosphere.",
                reply = ReviewParams.Reply(
                    userImgUrl = "",
                    userName = "John Doe",
                    date = "Feb 12, 2022",
                    text = "Thank you",
                ),
                isVerified = true,
            ),
            serviceNames = listOf("Kids Regular Haircut"),
            staffNames = listOf("Adam"),
        ),
        BusinessReviewsItemParams(
            id = 2,
            review = ReviewParams.Full(
                userImgUrl = "",
                userName = "Monica",
                date = "Apr 26, 2026",
                additionalInfo = null,
                topButton = ReviewParams.TopButton.GoogleReviewBadge,
                rating = 5,
                servicesAndStaff = "",
                text = "Great experience!",
                isVerified = true,
            ),
            serviceNames = emptyList(),
            staffNames = emptyList(),
        ),
    ).toImmutableList()
}
