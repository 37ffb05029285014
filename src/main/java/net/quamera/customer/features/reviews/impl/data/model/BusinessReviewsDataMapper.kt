package net.quamera.customer.features.reviews.impl.data.model

import net.quamera.common.base.utils.DateFormatUtils.formatAsLocalDateTime
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewSimplified
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewsData
import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto
import net.quamera.customer.features.reviews.api.domain.model.ClientPhotosData
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewNumPerRank
import net.quamera.customer.features.reviews.api.domain.model.ReviewPhoto
import net.quamera.customer.features.reviews.api.domain.model.ReviewService
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewStaff
import net.quamera.customer.features.reviews.api.domain.model.ReviewUser
import net.quamera.customer.features.reviews.api.domain.model.ReviewsSorting

/**
 * A response whose fields are all null still maps: counts become 0, rank becomes 0f, the per-rank
 * breakdown becomes a default ReviewNumPerRank and reviews becomes an empty list.
 */
fun BusinessReviewsResponseDto.toDomain(): BusinessReviewsData = BusinessReviewsData(
    reviewsCount = reviewsCount ?: 0,
    reviewsStars = reviewsStars ?: 0,
    reviewsRank = reviewsRank ?: 0f,
    reviewNumPerRank = reviewNumPerRank?.toDomain() ?: ReviewNumPerRank(),
    filteredReviewsCount = filteredReviewsCount ?: 0,
    reviews = reviews.orEmpty().map { it.toDomain() },
)

private fun ReviewNumPerRankDto.toDomain() = ReviewNumPerRank(
    rank1 = rank1 ?: 0,
    rank2 = rank2 ?: 0,
    rank3 = rank3 ?: 0,
    rank4 = rank4 ?: 0,
    rank5 = rank5 ?: 0,
)

/**
 * Only text, lists and source get defaults; id, rank, verified and replyContent pass through
 * unchanged, while the three timestamps each go through formatAsLocalDateTime.
 */
private fun BusinessReviewDto.toDomain() = Review(
    id = id,
    rank = rank,
    review = review.orEmpty(),
    business = business?.toDomain(),
    photos = photos.toDomainPhotos(),
    services = services?.map { it.toDomain() }.orEmpty(),
    staff = staff?.map { it.toDomain() }.orEmpty(),
    created = formatAsLocalDateTime(created),
    verified = verified,
    source = source.toDomain(),
    user = user?.toDomain(),
    replyContent = replyContent,
    replyUpdated = formatAsLocalDateTime(replyUpdated),
    appointmentDate = formatAsLocalDateTime(appointmentDate),
)

/**
 * Declared on the nullable list so a missing photos array maps to an empty list; a photo's null
 * url becomes an empty string.
 */
private fun List<BusinessReviewPhotoDto>?.toDomainPhotos(): List<ReviewPhoto> =
    this?.map {
        ReviewPhoto(
            id = it.id,
            url = it.url.orEmpty(),
        )
    }.orEmpty()

private fun BusinessReviewBusinessDto.toDomain() = ReviewBusiness(
    id = id,
    name = name.orEmpty(),
    thumbnailPhoto = thumbnailPhoto,
)

private fun BusinessReviewServiceDto.toDomain() = ReviewService(
    id = id,
    name = name.orEmpty(),
    serviceVariantId = serviceVariantId,
)

private fun BusinessReviewStaffDto.toDomain() = ReviewStaff(
    id = id,
    name = name.orEmpty(),
)

/**
 * A null source maps to ReviewSource.QUAMERA. The exhaustive when makes any new DTO value fail to
 * compile until it is mapped here.
 */
private fun BusinessReviewSourceDto?.toDomain(): ReviewSource = when (this) {
    null -> ReviewSource.QUAMERA
    BusinessReviewSourceDto.GOOGLE -> ReviewSource.GOOGLE
    BusinessReviewSourceDto.GOOGLE_MY_BUSINESS -> ReviewSource.GOOGLE_MY_BUSINESS
}

private fun BusinessReviewUserDto.toDomain() = ReviewUser(
    id = id,
    firstName = firstName.orEmpty(),
    avatar = avatar,
)

/**
 * photosCount is copied as sent, not derived from the size of the photo list and not defaulted.
 */
fun ClientPhotosResponseDto.toDomain(): ClientPhotosData = ClientPhotosData(
    photos = photos?.map { it.toDomain() }.orEmpty(),
    photosCount = photosCount,
)

private fun ClientPhotoDto.toDomain() = ClientPhoto(
    id = id,
    url = url,
    reviewData = reviewData?.toDomain(),
)

/**
 * Unlike a full review, created keeps its raw value without formatAsLocalDateTime, and a null rank
 * becomes 0.
 */
private fun BusinessReviewSimplifiedDto.toDomain() = BusinessReviewSimplified(
    id = id,
    rank = rank ?: 0,
    review = review.orEmpty(),
    created = created,
    verified = verified,
    user = user?.toDomain(),
    services = services?.map { it.toDomain() }.orEmpty(),
    staff = staff?.map { it.toDomain() }.orEmpty(),
)

/**
 * Used when building a request; as a when expression over the enum it must cover every
 * ReviewsSorting value, so a new constant needs a branch here.
 */
fun ReviewsSorting.toDto(): ReviewsSortingDto = when (this) {
    ReviewsSorting.NEWEST -> ReviewsSortingDto.NEWEST
    ReviewsSorting.OLDEST -> ReviewsSortingDto.OLDEST
    ReviewsSorting.HIGHEST_RATED -> ReviewsSortingDto.HIGHEST_RATED
    ReviewsSorting.LOWEST_RATED -> ReviewsSortingDto.LOWEST_RATED
}
