package net.quamera.customer.features.userreviews.impl.ui

import java.time.LocalDateTime

import kotlinx.collections.immutable.persistentListOf

import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewPhoto
import net.quamera.customer.features.reviews.api.domain.model.ReviewService
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewStaff
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview

object UserReviewsPreviewData {

    val businessGemo = ReviewBusiness(id = 1, name = "Gemo The Barber", photoUrl = null)
    /**
     * The long name is there to exercise ellipsizing of the business name in layouts that show it.
     */
    val businessNailBar = ReviewBusiness(
        id = 2,
        name = "Nail Bar Extra With A Very Long Name That Should Ellipsize",
        photoUrl = null,
    )

    val awaitingReviewGemo = UserReview.Awaiting(
        business = businessGemo,
        bookingId = 10,
        bookingStartTime = LocalDateTime.of(2026, 7, 18, 0, 0),
        serviceNames = listOf("Manicure", "Pedicure", "Gel", "Cut", "Massage"),
    )

    /**
     * An empty serviceNames list, paired with the five names above, lets both the with-services
     * and no-services cases be shown.
     */
    val awaitingReviewNailBar = UserReview.Awaiting(
        business = businessNailBar,
        bookingId = 11,
        bookingStartTime = LocalDateTime.of(2026, 7, 27, 0, 0),
        serviceNames = emptyList(),
    )

    val submittedReviewEditable = UserReview.Submitted(
        review = Review(
            id = 9,
            stars = 5,
            content = "Great cut, will come back.",
            business = businessGemo,
            photos = emptyList(),
            services = listOf(ReviewService(id = 1, name = "Cut", null)),
            staff = listOf(ReviewStaff(id = 1, name = "Anna")),
            createdDate = LocalDateTime.of(2026, 7, 17, 0, 0),
            recommendedAfterBooking = false,
            source = ReviewSource.QUAMERA,
            visitedDate = null,
            bossReplyContent = "Thanks!",
            editedDate = LocalDateTime.of(2026, 2, 3, 0, 0),
            bookingStartTime = LocalDateTime.of(2026, 7, 18, 0, 0),
        ),
        canEdit = true,
    )

    /**
     * Mirrors the editable review on every toggled field: canEdit false, two photos instead of
     * none, no boss reply or edit date, and recommendedAfterBooking true.
     */
    val submittedReviewBookAgain = UserReview.Submitted(
        review = Review(
            id = 10,
            stars = 4,
            content = "Nice atmosphere and friendly staff.",
            business = businessNailBar,
            photos = listOf(
                ReviewPhoto(id = 1, thumbnailUrl = ""),
                ReviewPhoto(id = 2, thumbnailUrl = ""),
            ),
            services = listOf(ReviewService(id = 2, name = "Manicure", null)),
            staff = listOf(ReviewStaff(id = 2, name = "Kate")),
            createdDate = LocalDateTime.of(2026, 6, 12, 0, 0),
            recommendedAfterBooking = true,
            source = ReviewSource.QUAMERA,
            visitedDate = null,
            bossReplyContent = null,
            editedDate = null,
            bookingStartTime = LocalDateTime.of(2026, 6, 10, 0, 0),
        ),
        canEdit = false,
    )

    /**
     * Persistent immutable lists, so these can be passed where immutable collections are expected;
     * each holds one sample of each contrasting case above.
     */
    val awaitingReviews = persistentListOf(awaitingReviewGemo, awaitingReviewNailBar)
    val submittedReviews = persistentListOf(submittedReviewEditable, submittedReviewBookAgain)
}
