/*
 * Gives three preview states for the reviews list: the default with five sample photos, one with
 * the loader shown, and one with an empty photo list.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlinx.collections.immutable.persistentListOf

internal class BusinessReviewsListPreviewProvider : PreviewParameterProvider<BusinessReviewsListPreviewState> {

    override val values: Sequence<BusinessReviewsListPreviewState> =
        sequenceOf(
            BusinessReviewsListPreviewState(),
            BusinessReviewsListPreviewState(showLoader = true),
            BusinessReviewsListPreviewState(clientPhotos = persistentListOf()),
        )
}
