/*
 * Supplies one preview view model for ReviewActivity: a mocked ReviewViewModel started with entry
 * data that holds a review given only by its id and an undefined booking source.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.ReviewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewPreviewProvider : BasePreviewProvider<ReviewViewModel>() {
    /**
     * The sequence has a single element, so tooling shows one preview; the factory builds the
     * supplier, and the lambda passes the entry data to start.
     */
    override fun provideValues(factory: CommonPreviewProvider<ReviewViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ReviewViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                // Only preview: the view model is started with the same entry data the screen
                // uses, with no custom resolvers.
                start(
                    ReviewViewModel.EntryDataObject(
                        review = ReviewDetailed(id = 7966181),
                        bookingSource = AnalyticsConstants.BookingSource.Undefined,
                    )
                )
            }
        )
}
