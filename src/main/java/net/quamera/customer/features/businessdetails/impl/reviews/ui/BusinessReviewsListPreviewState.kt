/*
 * Holds the inputs that change between reviews list previews. The defaults give the five sample
 * photos and no loader.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.collections.immutable.ImmutableList

internal data class BusinessReviewsListPreviewState(
    val clientPhotos: ImmutableList<ClientPhotoItemParams> = BusinessReviewsListPreviewData.clientPhotos,
    val showLoader: Boolean = false,
)
