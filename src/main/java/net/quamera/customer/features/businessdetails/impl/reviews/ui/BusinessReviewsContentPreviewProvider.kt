package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import java.time.LocalDateTime

private class BusinessReviewsContentPreviewProvider :
    PreviewParameterProvider<BusinessReviewsState> {

    /**
     * Per-rank counts add up to 49 (0+1+7+12+29), the same as totalReviewCount.
     */
    private val reviewsSummary = ReviewsSummary(
        averageRating = "4.9",
        totalRatingCount = 5,
        totalReviewCount = 49,
        reviewsPerRank = ReviewNumPerRank(
            rank1 = 0,
            rank2 = 1,
            rank3 = 7,
            rank4 = 12,
            rank5 = 29,
        ),
    )

    /**
     * Each photo's bitmap is its index as text, so the five items differ.
     */
    private val previewClientPhotos = List(5) { index ->
        ClientPhotoItemParams(
            index = index,
            bitmap = index.toString(),
        )
    }.toImmutableList()

    /**
     * Ids start at 1 (index + 1), so the three reviews get ids and texts 1 to 3.
     */
    private val previewReviews = List(3) { id ->
        Review(
            id = id + 1,
            rating = 5,
            text = "Review ${id + 1}",
            recommendationText = null,
            photos = emptyList(),
            services = emptyList(),
            staff = emptyList(),
            createdAt = null,
            likedByCurrentUser = false,
            source = ReviewSource.QUAMERA,
            externalAuthor = null,
            externalOrigin = null,
            externalReviewLink = null,
            externalPlaceId = null,
        )
    }.toImmutableList()

    /**
     * Covers the empty default, a filled list with and without a last appointment, and
     * summary-only states with and without one.
     */
    override val values: Sequence<BusinessReviewsState> = sequenceOf(
        BusinessReviewsState(),
        BusinessReviewsState(
            reviews = previewReviews,
            summary = reviewsSummary,
            reviewsCount = 2,
            clientPhotos = previewClientPhotos,
            lastAppointment = LastAppointment(LocalDateTime.of(2022, 10, 11, 0, 0)),
            isLabelsSectionVisible = true,
        ),
        BusinessReviewsState(
            reviews = previewReviews,
            summary = reviewsSummary,
            reviewsCount = 2,
            clientPhotos = previewClientPhotos,
            isLabelsSectionVisible = true,
        ),
        BusinessReviewsState(
            summary = reviewsSummary,
        ),
        BusinessReviewsState(
            summary = reviewsSummary,
            lastAppointment = LastAppointment(LocalDateTime.of(2026, 7, 9, 0, 0)),
        ),
    )
}
