/*
 * Builds one mocked ReviewsSortingDialogViewModel for Compose previews by handing an entry data
 * object to the factory that the base provider supplies.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable

import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.reviews.ReviewsSortingDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewsSortingDialogPreviewProvider : BasePreviewProvider<ReviewsSortingDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ReviewsSortingDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReviewsSortingDialogViewModel> {
        // A one-element sequence gives a single preview with NEWEST as the preselected sorting, so
        // showing other sortings would take further suppliers in this sequence.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                ReviewsSortingDialogViewModel.EntryDataObject(
                    selectedSorting = ReviewsSorting.NEWEST,
                ),
            ),
        )
    }
}
