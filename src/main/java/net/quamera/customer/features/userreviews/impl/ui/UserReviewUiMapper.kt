/*
 * Maps user review domain models to the parameters that review list items display. An awaiting
 * review becomes a one-line subtitle from its appointment date and service names. A submitted
 * review becomes full review parameters whose header and reply both show the reviewed business.
 * The caller supplies the date formatter and the service and staff labels, so the locale and text
 * resources stay outside the mapping.
 */
package net.quamera.customer.features.userreviews.impl.ui

import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.prepareReviewAdditionalDescription
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.customer.features.userreviews.impl.ui.components.AwaitingUserReviewItemParams
import net.quamera.customer.features.userreviews.impl.ui.components.SubmittedUserReviewItemParams
import net.quamera.shared.utils.strings.formatValues

/**
 * Passes the formatted appointment date (null when absent) and the service names joined with ", "
 * to formatValues, together with "-" and true. No services gives an empty string, and a missing
 * thumbnail becomes an empty string.
 */
internal fun UserReview.Awaiting.toItemParams(dateFormatter: DateTimeFormatter): AwaitingUserReviewItemParams =
    AwaitingUserReviewItemParams(
        key = key,
        businessId = business.id,
        businessName = business.name,
        thumbnailPhoto = business.thumbnailPhoto.orEmpty(),
        subtitle = formatValues(
            arrayOf(
                appointmentDate?.format(dateFormatter),
                serviceNames.joinToString()
            ),
            "-",
            true,
        )
    )

/**
 * Empty service and staff names are dropped so they add no blank entries. businessId is null when
 * the review has no business.
 */
internal fun UserReview.Submitted.toItemParams(
    serviceLabel: String,
    staffLabel: String,
    dateFormatter: DateTimeFormatter
): SubmittedUserReviewItemParams = SubmittedUserReviewItemParams(
    key = key,
    review = toReviewParams(
        dateFormatter = dateFormatter,
        additionalDescription = prepareReviewAdditionalDescription(
            serviceLabel,
            review.services.mapNotNull { service -> service.name.takeIf { it.isNotEmpty() } },
            staffLabel,
            review.staff.mapNotNull { staff -> staff.name.takeIf { it.isNotEmpty() } },
        )
    ),
    canEditReview = canEditReview,
    businessId = review.business?.id,
)

/**
 * A missing business or creation date becomes an empty string. The header shows the business, as
 * the review is the user's own, and the stars come from rank.
 */
private fun UserReview.Submitted.toReviewParams(
    dateFormatter: DateTimeFormatter,
    additionalDescription: String,
): ReviewParams.Full = ReviewParams.Full(
    userImageUrl = review.business?.thumbnailPhoto.orEmpty(),
    userName = review.business?.name.orEmpty(),
    appointmentDate = review.created?.format(dateFormatter).orEmpty(),
    verified = ClickableItem.Hide,
    starsCount = review.rank,
    additionalDescription = additionalDescription,
    comment = review.review,
    source = if (review.source == ReviewSource.GOOGLE || review.source == ReviewSource.GOOGLE_MY_BUSINESS) {
        // Both Google source kinds collapse into the single Google source that the UI shows.
        ReviewParams.ReviewSource.GOOGLE
    } else {
        // Every other source value falls back to the Quamera source.
        ReviewParams.ReviewSource.QUAMERA
    },
    photos = review.photos.map { ClickableContent(it.url, null) }.toImmutableList(),
    reply = review.replyContent
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            // A reply is built only for non-null, non-empty text, so an empty reply leaves it
            // null. It reuses the business avatar and name, and a missing update date becomes an
            // empty string.
            ReviewParams.Reply(
                avatar = review.business?.thumbnailPhoto.orEmpty(),
                author = review.business?.name.orEmpty(),
                date = review.replyUpdated?.format(dateFormatter).orEmpty(),
                text = it,
            )
        }
)
