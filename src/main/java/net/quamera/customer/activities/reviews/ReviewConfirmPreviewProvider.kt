/*
 * Supplies preview view models for the review confirmation screen, one where saving the review
 * succeeds and one where it fails. Each supplier is built from its own mocked request resolver
 * plus the same mocked entry data.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import net.quamera.customer.lib.data.Error
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.reviews.ReviewConfirmMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.reviews.ReviewConfirmViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewConfirmPreviewProvider : BasePreviewProvider<ReviewConfirmViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<ReviewConfirmViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReviewConfirmViewModel> {
        // Default saveReviewSuccess is true, so takeIf yields null and no save error is mocked.
        val mock = prepareRequestResolver()
        val viewModelSuccess = factory.getMockedViewModelSupplier(
            requestsResolver = mock,
            entryDataObject = ReviewConfirmMocked.getEntryDataObject(),
        )
        // With false, takeIf keeps the Error, so the save request is mocked to fail with that
        // description.
        val mockCommentError = prepareRequestResolver(false)
        val viewModelCommentError = factory.getMockedViewModelSupplier(
            requestsResolver = mockCommentError,
            entryDataObject = ReviewConfirmMocked.getEntryDataObject(),
        )
        // Success comes first and the comment-error case second.
        return sequenceOf(
            viewModelSuccess,
            viewModelCommentError
        )
    }

    /**
     * Each call builds a fresh MockRequestsResolver, so the two suppliers never share mocked
     * responses.
     */
    private fun prepareRequestResolver(
        saveReviewSuccess: Boolean = true,
    ) = MockRequestsResolver().also { mock ->
        with(ReviewConfirmMocked) {
            // with(ReviewConfirmMocked) brings mockReviewConfirmRequests into scope as an
            // extension on the resolver.
            mock.mockReviewConfirmRequests(
                saveReviewError = Error(
                    description = "Review cannot be edited after 30 days from creation",
                ).takeIf { !saveReviewSuccess },
            )
        }
    }
}
