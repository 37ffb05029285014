/*
 * Turns a business's review photos or client photos into the data that opens the photo viewer.
 * Both overloads of create wrap the photos as Photo objects, set the PhotoType and keep only the
 * ids of the given staff as activeStafferIds. The photos of one Review all point to one review
 * summary built from that review. Each client photo carries its own optional review, taken from
 * BusinessReviewSimplified, whose date goes through formatAsDate rather than toDate.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.features.reviews.api.domain.model.BusinessReviewSimplified
import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto
import net.quamera.customer.features.reviews.api.domain.model.Review
import net.quamera.customer.features.reviews.api.domain.model.ReviewService
import net.quamera.customer.features.reviews.api.domain.model.ReviewStaff

/**
 * The total comes from the review's own photo list, so it always equals the number of images
 * passed.
 */
fun PhotoViewerEntryDataObject.Companion.create(
    review: Review,
    businessId: Int,
    position: Int,
    bookingSource: AnalyticsConstants.BookingSource,
    staffers: List<Staff>,
) = PhotoViewerEntryDataObject(
    businessId = businessId,
    images = review.toPhotoList(),
    totalImagesCount = review.photos.size,
    position = position,
    bookingSource = bookingSource,
    photoType = PhotoType.Review,
    activeStafferIds = staffers.toIdList(),
)

/**
 * Here the caller passes totalImagesCount, so it can differ from clientPhotos.size.
 */
fun PhotoViewerEntryDataObject.Companion.create(
    businessId: Int,
    clientPhotos: List<ClientPhoto>,
    totalImagesCount: Int,
    position: Int,
    bookingSource: AnalyticsConstants.BookingSource,
    staffers: List<Staff>,
) = PhotoViewerEntryDataObject(
    businessId = businessId,
    images = clientPhotos.toPhotoList(),
    totalImagesCount = totalImagesCount,
    position = position,
    bookingSource = bookingSource,
    photoType = PhotoType.ClientPhotos,
    activeStafferIds = staffers.toIdList()
)

private fun Review.toPhotoList(): List<Photo> {
    // The summary is built once, before the loop, so every photo of this review shares the same
    // summary object.
    val photoReview = this.toPhotoReview()

    return this.photos.map {
        Photo(
            id = it.id,
            url = it.url,
            review = photoReview
        )
    }
}

private fun List<ClientPhoto>.toPhotoList(): List<Photo> {
    // A null url becomes an empty string, and a photo without reviewData gets a null review.
    return this.map { clientPhoto ->
        Photo(
            id = clientPhoto.id,
            url = clientPhoto.url.orEmpty(),
            review = clientPhoto.reviewData?.toPhotoReview()
        )
    }
}

/**
 * With no user, author and avatar are empty strings; with no created value, createdDate is null.
 */
private fun Review.toPhotoReview() = Photo.Review(
    id = this.id,
    rank = this.rank,
    reviewText = this.review,
    author = this.user?.firstName.orEmpty(),
    avatar = this.user?.avatar.orEmpty(),
    createdDate = this.created?.let { createdDateString ->
        DateFormatUtils.toDate(createdDateString)
    },
    services = this.services.map { it.toPhotoService() },
    staff = this.staff.map { it.toPhotoStaff() }
)

private fun BusinessReviewSimplified.toPhotoReview() = Photo.Review(
    id = this.id,
    rank = this.rank,
    reviewText = this.review,
    author = this.user?.firstName.orEmpty(),
    avatar = this.user?.avatar.orEmpty(),
    createdDate = this.created?.let { createdDateString ->
        DateFormatUtils.formatAsDate(createdDateString)
    },
    services = this.services.map { it.toPhotoService() },
    staff = this.staff.map { it.toPhotoStaff() }
)

private fun ReviewService.toPhotoService() = Photo.Review.Service(
    id = this.id,
    name = this.name,
    variantId = this.serviceVariantId
)

private fun ReviewStaff.toPhotoStaff() = Photo.Review.Staff(
    id = this.id,
    name = this.name
)

/**
 * Ids keep the order of the staff list, and duplicates are kept.
 */
private fun List<Staff>.toIdList(): List<Int> {
    return this.map { it.id }
}
