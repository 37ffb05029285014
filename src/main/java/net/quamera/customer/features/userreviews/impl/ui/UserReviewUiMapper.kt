package net.quamera.customer.features.userreviews.impl.ui

import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.reviews.prepareReviewAdditionalDescription
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.customer.features.userreviews.impl.ui.components.AwaitingUserReviewItemParams
import net.quamera.customer.features.userreviews.impl.ui.components.SubmittedUserReviewItemParams
import net.quamera.shared.utils.strings.formatValues

/**
 * The appointment date may be null and is passed on as null; joinToString separates service names
 * with ", ".
 */
internal fun UserReview.Awaiting.toItemParams(dateFormatter: DateTimeFormatter): AwaitingUserReviewItemParams =
    AwaitingUserReviewItemParams(
        key = key,
        businessId = business.id,
        businessName = business.name,
        businessPhotoUrl = business.thumbnailPhoto.orEmpty(),
        reservationInfo = formatValues(
            arrayOf(
                appointmentDate?.format(dateFormatter),
                serviceNames.joinToString()
            ),
            "-",
            true,
        )
    )

/**
 * Empty service and staff names are dropped so they add no blank entries. editReviewBusinessId is
 * null when the review has no business.
 */
internal fun UserReview.Submitted.toItemParams(
    serviceLabel: String,
    staffLabel: String,
    dateFormatter: DateTimeFormatter
): SubmittedUserReviewItemParams = SubmittedUserReviewItemParams(
    key = key,
    reviewParams = toReviewParams(
        dateFormatter = dateFormatter,
        additionalDescription = prepareReviewAdditionalDescription(
            serviceLabel,
            review.services.mapNotNull { service -> service.name.takeIf { it.isNotEmpty() } },
            staffLabel,
            review.staff.mapNotNull { staff -> staff.name.takeIf { it.isNotEmpty() } },
        )
    ),
    canEditReview = canEditReview,
    editReviewBusinessId = review.business?.id,
)

/**
 * A missing business or creation date becomes an empty string; no appointment date means no header
 * info. Rating comes from rank while starsCount stays null.
 */
private fun UserReview.Submitted.toReviewParams(
    dateFormatter: DateTimeFormatter,
    additionalDescription: String,
): ReviewParams.Full = ReviewParams.Full(
    photoUrl = review.business?.thumbnailPhoto.orEmpty(),
    name = review.business?.name.orEmpty(),
    dateLabel = review.created?.format(dateFormatter).orEmpty(),
    additionalHeaderInfo = review.appointmentDate?.format(dateFormatter)
        ?.let { ReviewParams.AdditionalHeaderInfo.Text(it) },
    starsCount = null,
    rating = review.rank,
    additionalDescription = additionalDescription,
    description = review.review,
    photos = review.photos.map { ClickableContent(it.url, null) }.toImmutableList(),
    photoSize = ReviewParams.PhotoSize.Small,
    reply = review.replyContent
        ?.takeIf { it.isNotEmpty() }
        ?.let {
            // Built only for a non-empty replyContent; the business photo and name are shown as
            // the reply author.
            ReviewParams.Reply(
                photoUrl = review.business?.thumbnailPhoto.orEmpty(),
                name = review.business?.name.orEmpty(),
                date = review.replyUpdated?.format(dateFormatter).orEmpty(),
                content = it,
            )
        }
)
