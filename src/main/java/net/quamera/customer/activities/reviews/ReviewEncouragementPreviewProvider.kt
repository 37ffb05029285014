/*
 * Builds mocked ReviewEncouragementViewModel instances for Compose previews: the base provider
 * passes in a factory, and provideValues turns one entry data object into a composable supplier of
 * the mocked view model.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReviewEncouragementPreviewProvider : BasePreviewProvider<ReviewEncouragementViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ReviewEncouragementViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ReviewEncouragementViewModel> {
        // One preview state only, where business and subbooking ids are both 1, reviewSource is
        // empty, popUpNotificationId is null and the trailing block is left empty.
        return sequenceOf(factory.getMockedViewModelSupplier(
            entryDataObject = ReviewEncouragementViewModel.EntryDataObject(
                businessId = 1,
                subbookingId = 1,
                reviewSource = "",
                popUpNotificationId = null,
            ),
        ) { })
    }
}
