package net.quamera.customer.features.userreviews.impl.data.model

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.domain.model.ReviewPhoto
import net.quamera.customer.features.reviews.api.domain.model.ReviewService
import net.quamera.customer.features.reviews.api.domain.model.ReviewSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewStaff
import net.quamera.customer.features.reviews.api.domain.model.ReviewUser
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.customer.features.userreviews.impl.domain.model.UserReviewsData

/**
 * A null review list becomes empty, and reviews the per-item mapper returns null for are dropped.
 * The count is copied unchanged.
 */
fun UserReviewsResponseDto.toDomain(): UserReviewsData =
	UserReviewsData(
		reviews = reviews.orEmpty().mapNotNull { it.toDomain() },
		reviewsWithAwaitingCount = reviewsWithAwaitingCount
	)

/**
 * Returns null only for an awaiting review that has no business, because Awaiting needs one.
 */
private fun UserReviewDto.toDomain(): UserReview? {
	val reviewBusiness = business?.toDomain()

	val isAwaiting = id == 0
	// If API returns `id = 0` we treat it as "review to submit" (aka awaiting for review)
	// Otherwise, we treat it as Submitted review

	return when {
		// Example: id 0 with a null business gives null, so the caller filters that review out.
		// Service names that are null or empty are dropped rather than kept as blanks.
		isAwaiting -> reviewBusiness?.let { business ->
			UserReview.Awaiting(
				business = business,
				appointmentId = appointmentId,
				appointmentDate = appointmentDate?.let { DateFormatUtils.formatAsLocalDateTime(it) },
				serviceNames = services.orEmpty().mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } },
			)
		}

		else -> {
			// Any non-zero id lands here, and business may stay null. Null photo and staff lists
			// become empty. Unlike the Awaiting path, services with a null name are kept with an
			// empty name. Each date goes through DateFormatUtils only when present.
			UserReview.Submitted(
				review = Review(
					id,
					rank,
					review.orEmpty(),
					reviewBusiness,
					photos?.toDomainPhotos().orEmpty(),
					services.orEmpty().map { it.toDomain() },
					staff?.map { it.toDomain() }.orEmpty(),
					created?.let { DateFormatUtils.formatAsLocalDateTime(it) },
					verified,
					source.toDomain(),
					user?.toDomain(),
					replyContent,
					replyUpdated?.let { DateFormatUtils.formatAsLocalDateTime(it) },
					appointmentDate?.let { DateFormatUtils.formatAsLocalDateTime(it) }
				),
				canEditReview = canEditReview
			)
		}
	}
}

/**
 * Keeps every photo and turns a null url into an empty string.
 */
private fun List<UserReviewPhotoDto>.toDomainPhotos(): List<ReviewPhoto> =
	map { photo ->
		ReviewPhoto(
			photo.id,
			photo.url.orEmpty()
		)
	}

private fun UserReviewBusinessDto.toDomain(): ReviewBusiness =
	ReviewBusiness(
		id,
		name.orEmpty(),
		thumbnailPhoto
	)

private fun UserReviewServiceDto.toDomain(): ReviewService =
	ReviewService(
		id,
		name.orEmpty(),
		serviceVariantId
	)

private fun UserReviewStaffDto.toDomain(): ReviewStaff =
	ReviewStaff(
		id,
		name.orEmpty()
	)

private fun UserReviewUserDto.toDomain(): ReviewUser =
	ReviewUser(
		id,
		firstName.orEmpty(),
		avatar
	)

/**
 * A missing source means the review came from QUAMERA.
 */
private fun UserReviewSourceDto?.toDomain(): ReviewSource =
	when (this) {
		// The when is an exhaustive expression over both constants and null, so adding a constant
		// to UserReviewSourceDto stops this from compiling until a branch is added.
		UserReviewSourceDto.GOOGLE -> ReviewSource.GOOGLE
		UserReviewSourceDto.GOOGLE_MY_BUSINESS -> ReviewSource.GOOGLE_MY_BUSINESS
		null -> ReviewSource.QUAMERA
	}
