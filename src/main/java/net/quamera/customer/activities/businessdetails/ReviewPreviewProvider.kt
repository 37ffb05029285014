package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.ReviewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewPreviewProvider : BasePreviewProvider<ReviewViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<ReviewViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ReviewViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier() {
                // Only preview: the view model gets its ids through the same entry bundle the
                // screen uses, with no custom resolvers.
                ReviewViewModel(
                    bundle = ReviewViewModel.EntryDataObject(
                        businessId = 14767,
                        reviewId = 7966181
                    ).toViewModelBundle(),
                )
            }
        )
}
