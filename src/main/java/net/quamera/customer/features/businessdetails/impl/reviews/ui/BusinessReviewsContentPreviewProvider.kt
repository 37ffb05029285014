/*
 * Supplies sample states of the business reviews screen for Compose previews, with one preview per
 * element of values. A summary, five client photos and three reviews are built once per provider
 * and reused by every state that needs them. The states differ only in which of these fields they
 * set. They cover an all-default state, full content with and without a last appointment, a
 * summary with no reviews, and a summary with a last appointment.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import java.time.LocalDateTime

internal class BusinessReviewsContentPreviewProvider :
    PreviewParameterProvider<BusinessReviewsState> {

    /**
     * Per-rank counts add up to 49 (0+1+7+12+29), the same as allReviewsCount.
     */
    private val reviewsSummary = ReviewsSummary(
        rank = "4.9",
        starsCount = 5,
        allReviewsCount = 49,
        reviewNumPerRank = ReviewNumPerRank(
            rank1 = 0,
            rank2 = 1,
            rank3 = 7,
            rank4 = 12,
            rank5 = 29,
        ),
    )

    /**
     * Each photo's url is its index as text, so the five items differ.
     */
    private val previewClientPhotos = List(5) { index ->
        ClientPhotoItemParams(
            id = index,
            url = index.toString(),
        )
    }.toImmutableList()

    /**
     * Ids run from 1 to 3 (index plus one), and each review's text repeats its id. Every optional
     * field is null or empty, so a preview needs no nested business, user or photo data.
     */
    private val previewReviews = List(3) { id ->
        Review(
            id = id + 1,
            rank = 5,
            review = "Review ${id + 1}",
            business = null,
            photos = emptyList(),
            services = emptyList(),
            staff = emptyList(),
            created = null,
            verified = false,
            source = ReviewSource.QUAMERA,
            user = null,
            replyContent = null,
            replyUpdated = null,
            appointmentDate = null,
        )
    }.toImmutableList()

    /**
     * filteredReviewsCount is 2 although three reviews are passed, so these previews don't tie
     * that count to the list size. The two lastAppointment dates also differ between states.
     */
    override val values: Sequence<BusinessReviewsState> = sequenceOf(
        BusinessReviewsState(),
        BusinessReviewsState(
            reviews = previewReviews,
            reviewsSummary = reviewsSummary,
            filteredReviewsCount = 2,
            clientPhotoItems = previewClientPhotos,
            lastAppointment = LastAppointment(LocalDateTime.of(2022, 10, 11, 0, 0)),
        ),
        BusinessReviewsState(
            reviews = previewReviews,
            reviewsSummary = reviewsSummary,
            filteredReviewsCount = 2,
            clientPhotoItems = previewClientPhotos,
        ),
        BusinessReviewsState(
            reviewsSummary = reviewsSummary,
        ),
        BusinessReviewsState(
            reviewsSummary = reviewsSummary,
            lastAppointment = LastAppointment(LocalDateTime.of(2026, 7, 9, 0, 0)),
        ),
    )
}
