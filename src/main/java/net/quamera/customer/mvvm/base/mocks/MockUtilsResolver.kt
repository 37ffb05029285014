/*
 * Runs the review-dialog callback at once and returns an empty thumbnail URL, skipping the
 * platform utilities.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

class MockUtilsResolver : UtilsResolver {
    override fun googlePlayUtilsTryToShowGoogleReviewDialog(callback: () -> Unit) {
        callback.invoke()
    }

    override fun thumbnailUtilsGetSmallSquareUrl(imageUrl: String) = ""
}
