/*
 * Converts network models for business images, client photos, service photos and reviews into the
 * photo viewer's Photo model, and builds the entry object that opens the viewer on a review's
 * photos. A null url becomes an empty string, and a review's null services or staff list becomes
 * an empty list, so the viewer gets non-null urls and lists. RealPhotoViewerRepository maps each
 * fetched page's items with the public toPhoto mappers. The review path goes through create
 * instead, which attaches a Photo.Review to every photo.
 */
package net.quamera.customer.mvvm.photoviewer

import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.cust.ServicePhoto
import net.quamera.customer.lib.data.cust.review.ClientPhoto
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.cust.review.ReviewSimplified

/**
 * Keeps the image's description; title and review are not passed, so they take Photo's defaults.
 */
fun BusinessImage.toPhoto(): Photo {
    return Photo(
        id = this.imageId,
        url = this.image.orEmpty(),
        description = this.description
    )
}

/**
 * Review is null when reviewData is null, so client photos without review data show no review.
 */
fun ClientPhoto.toPhoto(): Photo {
    return Photo(
        id = this.id,
        url = this.url.orEmpty(),
        review = this.reviewData?.toPhotoReview()
    )
}

/**
 * Title and description come from the linked service and are both null when service is null.
 */
fun ServicePhoto.toPhoto(): Photo {
    return Photo(
        id = this.id,
        url = this.url.orEmpty(),
        description = this.service?.description,
        title = this.service?.name
    )
}

/**
 * Author and avatar become empty strings when the user or that field is missing; createdAsDate is
 * passed through unchanged.
 */
private fun ReviewSimplified.toPhotoReview(): Photo.Review {
    return Photo.Review(
        id = this.id,
        rank = this.rank,
        reviewText = this.review.orEmpty(),
        author = this.user?.firstName ?: "",
        avatar = this.user?.avatar ?: "",
        createdDate = this.createdAsDate,
        services = services.orEmpty().map {
            Photo.Review.Service(
                id = it.id,
                name = it.name.orEmpty(),
                variantId = it.serviceVariantId
            )
        },
        staff = staff.orEmpty().map {
            Photo.Review.Staff(
                id = it.id,
                name = it.name.orEmpty()
            )
        }
    )
}

/**
 * Builds the entry for viewing one review's photos, opening at position. When photos is null,
 * images is an empty list but totalImagesCount is null, not 0.
 */
fun PhotoViewerEntryDataObject.Companion.create(
    review: ReviewDetailed,
    position: Int,
    bookingSource: AnalyticsConstants.BookingSource,
    activeStafferIds: List<Int>?,
): PhotoViewerEntryDataObject =
    PhotoViewerEntryDataObject(
        businessId = review.business?.id.zeroIfLessOrNull(),
        images = review.photos.orEmpty().map { reviewPhoto ->
            reviewPhoto.toPhoto(review.toPhotoReview())
        },
        totalImagesCount = review.photos?.size,
        position = position,
        bookingSource = bookingSource,
        photoType = PhotoType.Review,
        activeStafferIds = activeStafferIds
    )

/**
 * Private overload that takes a ready review, separate from the public receiver-only mappers.
 */
private fun ReviewPhoto.toPhoto(
    review: Photo.Review
): Photo =
    Photo(
        id = id,
        url = url.orEmpty(),
        review = review
    )

/**
 * Same field mapping as ReviewSimplified.toPhotoReview, applied to the detailed review; keep both
 * in step when Review fields change.
 */
private fun ReviewDetailed.toPhotoReview(): Photo.Review {
    return Photo.Review(
        id = this.id,
        rank = this.rank,
        reviewText = this.review.orEmpty(),
        author = this.user?.firstName ?: "",
        avatar = this.user?.avatar ?: "",
        createdDate = this.createdAsDate,
        services = services.orEmpty().map {
            Photo.Review.Service(
                id = it.id,
                name = it.name.orEmpty(),
                variantId = it.serviceVariantId
            )
        },
        staff = staff.orEmpty().map {
            Photo.Review.Staff(
                id = it.id,
                name = it.name.orEmpty()
            )
        }
    )
}
