/*
 * Holds fixed sample review data in one object: two businesses are shared by two awaiting-review
 * entries and two submitted reviews, and each group is then gathered into a persistent list.
 * Object properties are set up in declaration order, so the businesses must stay above the reviews
 * that use them, and the reviews above the lists.
 */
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

    /**
     * Used both by the first awaiting entry and by the editable submitted review, so those two
     * show the same business.
     */
    val businessGemo = ReviewBusiness(id = 1, name = "Gemo The Barber", thumbnailPhoto = null)
    /**
     * Paired with the first business, this gives one short name and one very long name, both
     * without a thumbnail.
     */
    val businessNailBar = ReviewBusiness(
        id = 2,
        name = "Nail Bar Extra With A Very Long Name That Should Ellipsize",
        thumbnailPhoto = null,
    )

    /**
     * Lists five service names, while the next entry has none, so the two cover both a long list
     * of services and an empty one.
     */
    val awaitingReviewGemo = UserReview.Awaiting(
        business = businessGemo,
        appointmentId = 10,
        appointmentDate = LocalDateTime.of(2026, 7, 18, 0, 0),
        serviceNames = listOf("Manicure", "Pedicure", "Gel", "Cut", "Massage"),
    )

    /**
     * The empty service list is the case to check wherever service names are shown.
     */
    val awaitingReviewNailBar = UserReview.Awaiting(
        business = businessNailBar,
        appointmentId = 11,
        appointmentDate = LocalDateTime.of(2026, 7, 27, 0, 0),
        serviceNames = emptyList(),
    )

    /**
     * Rank 5, one service, one staff member, no photos, an owner reply and canEditReview true; the
     * next review is built as its counterpart on these fields.
     */
    val submittedReviewEditable = UserReview.Submitted(
        review = Review(
            id = 9,
            rank = 5,
            review = "Great cut, will come back.",
            business = businessGemo,
            photos = emptyList(),
            services = listOf(ReviewService(id = 1, name = "Cut", null)),
            staff = listOf(ReviewStaff(id = 1, name = "Anna")),
            created = LocalDateTime.of(2026, 7, 17, 0, 0),
            verified = false,
            source = ReviewSource.QUAMERA,
            replyContent = "Thanks!",
            replyUpdated = LocalDateTime.of(2026, 2, 3, 0, 0),
            user = null,
            appointmentDate = LocalDateTime.of(2026, 7, 18, 0, 0),
        ),
        canEditReview = true,
    )

    /**
     * Mirrors the editable review on every toggled field: canEditReview false, two photos instead
     * of none, no reply or reply date, and verified true.
     */
    val submittedReviewBookAgain = UserReview.Submitted(
        review = Review(
            id = 10,
            rank = 4,
            review = "Nice atmosphere and friendly staff.",
            business = businessNailBar,
            photos = listOf(
                ReviewPhoto(id = 1, url = ""),
                ReviewPhoto(id = 2, url = ""),
            ),
            services = listOf(ReviewService(id = 2, name = "Manicure", null)),
            staff = listOf(ReviewStaff(id = 2, name = "Kate")),
            created = LocalDateTime.of(2026, 6, 12, 0, 0),
            verified = true,
            source = ReviewSource.QUAMERA,
            replyContent = null,
            replyUpdated = null,
            user = null,
            appointmentDate = LocalDateTime.of(2026, 6, 10, 0, 0),
        ),
        canEditReview = false,
    )

    /**
     * Keeps the awaiting entries in the order they are declared, first business then second.
     */
    val awaitingReviews = persistentListOf(awaitingReviewGemo, awaitingReviewNailBar)
    /**
     * The editable review comes first and the non-editable one second.
     */
    val submittedReviews = persistentListOf(submittedReviewEditable, submittedReviewBookAgain)
}
