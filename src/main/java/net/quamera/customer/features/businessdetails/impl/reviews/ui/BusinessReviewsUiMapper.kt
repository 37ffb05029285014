/*
 * Turns review domain models into the UI parameters the business reviews screen renders, and adds
 * date and sorting-title helpers. Each Review becomes an item whose callbacks are bound to its
 * review id and photo index. Each item starts with an empty additional description, which
 * toReviewParams later fills from the service and staff names, the caller's labels and a separator
 * flag.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.collections.immutable.toImmutableList

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.reviews.prepareReviewAdditionalDescription
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.businessdetails.impl.domain.model.LastAppointment
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

/**
 * The rank is rounded to one decimal using the default locale, so a rank of 4.66 becomes "4.7" (or
 * "4,7" where the comma is the decimal mark).
 */
internal fun BusinessReviewsData.toReviewsSummary(): ReviewsSummary {
    return ReviewsSummary(
        rank = String.format("%.1f", reviewsRank),
        starsCount = reviewsStars,
        allReviewsCount = reviewsCount,
        reviewNumPerRank = reviewNumPerRank,
    )
}

/**
 * Wraps the report callback for each review, so each item's no-argument report action reports its
 * own review id; the verified and photo callbacks are passed through unchanged.
 */
internal fun List<Review>.toBusinessReviewsItemParams(
    loggedUserId: Int?,
    onVerifiedClick: () -> Unit,
    onReportClick: (Int) -> Unit,
    onPhotoClick: (Int, Int) -> Unit,
): List<BusinessReviewsItemParams> {
    return map { review ->
        review.toBusinessReviewsItemParams(
            loggedUserId = loggedUserId,
            onVerifiedClick = onVerifiedClick,
            onReportClick = { onReportClick(review.id) },
            onPhotoClick = onPhotoClick,
        )
    }
}

/**
 * A photo whose thumbnail URL comes back null gets an empty URL instead of being dropped, so the
 * output keeps one item per input photo.
 */
internal fun List<ClientPhoto>.toClientPhotoItemParams(): List<ClientPhotoItemParams> {
    return map { photo ->
        ClientPhotoItemParams(
            id = photo.id,
            url = ThumbnailsUtils.getThumbnailImageUrl(photo.url, ThumbnailsUtils.ThumbnailType.SQUARE) ?: ""
        )
    }
}

private fun Review.toBusinessReviewsItemParams(
    loggedUserId: Int?,
    onVerifiedClick: () -> Unit,
    onReportClick: () -> Unit,
    onPhotoClick: (Int, Int) -> Unit,
): BusinessReviewsItemParams {
    val isGoogleReview = source == ReviewSource.GOOGLE || source == ReviewSource.GOOGLE_MY_BUSINESS
    // The null check keeps a logged-out viewer (null id) from matching a review whose user or user
    // id is null.
    val isOwnReview = loggedUserId != null && user?.id == loggedUserId
    // Photo clicks pass the review id and the photo's position, so tapping the third photo calls
    // onPhotoClick(id, 2). Service and staff names drop null and empty entries.
    return BusinessReviewsItemParams(
        id = id,
        review = ReviewParams.Full(
            userImageUrl = user?.avatar ?: "",
            userName = user?.firstName ?: "",
            appointmentDate = created?.formatAsMediumDate() ?: "",
            verified = if (verified && user?.id != null) {
                // The verified badge appears only when the review is verified and carries a user
                // id.
                ClickableItem.Show(onClick = onVerifiedClick)
            } else {
                ClickableItem.Hide
            },
            starsCount = rank,
            additionalDescription = "",
            comment = review,
            // A Google review shows the Google badge even when it is the viewer's own.
            source = if (isGoogleReview) ReviewParams.ReviewSource.GOOGLE else ReviewParams.ReviewSource.QUAMERA,
            photos = photos.mapIndexed { index, photo ->
                ClickableContent(
                    content = ThumbnailsUtils.getThumbnailImageUrl(photo.url, ThumbnailsUtils.ThumbnailType.SQUARE) ?: "",
                    onClick = {
                        onPhotoClick(
                            id,
                            index
                        )
                    },
                )
            }.toImmutableList(),
            reply = replyContent?.let { content ->
                StringUtils.letNotEmpty(content) { replyContent ->
                    ReviewParams.Reply(
                        avatar = business?.thumbnailPhoto ?: "",
                        author = business?.name ?: "",
                        date = replyUpdated?.formatAsMediumDate() ?: "",
                        text = replyContent
                    )
                }
            },
            separatorVisible = true,
            report = when {
                // Google reviews and the viewer's own reviews can't be reported, so no button is
                // shown.
                isGoogleReview || isOwnReview -> ClickableItem.Hide
                else -> ClickableItem.Show(onClick = onReportClick)
            },
        ),
        serviceNames = services.mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } },
        staffNames = staff.mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } }
    )
}

/**
 * Maps each sorting option to its title string resource; the when has no else branch, so a new
 * option must get a title here.
 */
internal fun ReviewsSorting.getTitle(): TextResource = when (this) {
    ReviewsSorting.NEWEST -> textResource(R.string.reviews_sorting_newest)
    ReviewsSorting.OLDEST -> textResource(R.string.reviews_sorting_oldest)
    ReviewsSorting.HIGHEST_RATED -> textResource(R.string.reviews_sorting_highest_rated)
    ReviewsSorting.LOWEST_RATED -> textResource(R.string.reviews_sorting_lowest_rated)
}

/**
 * Formats only the date part in the default locale's medium style, dropping the time of day;
 * review dates, reply dates and the last appointment all use it.
 */
private fun LocalDateTime.formatAsMediumDate() : String {
    return format(
        DateTimeFormatter
            .ofLocalizedDate(FormatStyle.MEDIUM)
    )
}

internal fun LastAppointment.toFormatedDateString(): String {
    return bookedFrom.formatAsMediumDate()
}

internal fun BusinessReviewsItemParams.toReviewParams(
    serviceLabel: String,
    staffLabel: String,
    separatorVisible: Boolean
): ReviewParams {
    // Builds the final review params by copying the stored review with a description made from the
    // labels and names. The caller's separator visibility replaces the true set at mapping time.
    return review.copy(
        additionalDescription = prepareReviewAdditionalDescription(
            serviceLabel = serviceLabel,
            serviceNames = serviceNames,
            staffLabel = staffLabel,
            staffNames = staffNames
        ),
        separatorVisible = separatorVisible
    )
}
