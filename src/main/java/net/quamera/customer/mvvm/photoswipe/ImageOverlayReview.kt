/*
 * Returns a copy of the given review overlay with book-button visibility taken from the flag and
 * button text formatted with the staffer name; a null review gives null.
 */
package net.quamera.customer.mvvm.photoswipe

import net.quamera.customer.R
import net.quamera.shared.resources.text.textResource

internal suspend fun imageOverlayReview(
    review: BusinessPhotosSwipeViewModel.ImageOverlay.Review?,
    isBookButtonDisplayedForUser: Boolean,
    bookButtonData: BusinessPhotosSwipeViewModel.BookButtonData?
): BusinessPhotosSwipeViewModel.ImageOverlay.Review? {
    return review?.copy(
        isBookButtonVisible = isBookButtonDisplayedForUser,
        bookButtonText = bookButtonData?.let {
            textResource(R.string.business_reviews_button_book, it.stafferName)
        }
    )
}
