/*
 * Gives preview tools four review-and-confirm screens that share the same entry data and differ
 * only in the confirmation response their mock resolver returns.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.mocks.reviewconfirm.ReviewAndConfirmMocked
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

private class ReviewAndConfirmPreviewProvider : BasePreviewProvider<ReviewAndConfirmViewModel>() {
    /**
     * Each supplier builds its own BasicMockRequestsResolver inside with(ReviewAndConfirmMocked),
     * which puts the mockReviewAndConfirmPreview extension in scope. The extension's result
     * becomes that supplier's requestsResolver, and getEntryDataObject() is called once per
     * supplier.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReviewAndConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReviewAndConfirmViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ReviewAndConfirmMocked.getEntryDataObject(),
            requestsResolver = with(ReviewAndConfirmMocked) {
                // Baseline state using the default confirmation response.
                BasicMockRequestsResolver().mockReviewAndConfirmPreview(
                    confirmationResponse = ReviewAndConfirmMocked.defaultConfirmationInfoResponse,
                )
            },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ReviewAndConfirmMocked.getEntryDataObject(),
            requestsResolver = with(ReviewAndConfirmMocked) {
                // Same screen with a mobile-service confirmation response.
                BasicMockRequestsResolver().mockReviewAndConfirmPreview(
                    confirmationResponse = ReviewAndConfirmMocked.confirmationInfoResponseMobileService,
                )
            },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ReviewAndConfirmMocked.getEntryDataObject(),
            requestsResolver = with(ReviewAndConfirmMocked) {
                // Uses confirmationInfoMobileServiceWithBadgeNoPolicy as the response.
                BasicMockRequestsResolver().mockReviewAndConfirmPreview(
                    confirmationResponse = ReviewAndConfirmMocked.confirmationInfoMobileServiceWithBadgeNoPolicy,
                )
            },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = ReviewAndConfirmMocked.getEntryDataObject(),
            requestsResolver = with(ReviewAndConfirmMocked) {
                // Uses confirmationInfoTwoMobileServices as the response.
                BasicMockRequestsResolver().mockReviewAndConfirmPreview(
                    confirmationResponse = ReviewAndConfirmMocked.confirmationInfoTwoMobileServices,
                )
            },
        ),
    )
}
