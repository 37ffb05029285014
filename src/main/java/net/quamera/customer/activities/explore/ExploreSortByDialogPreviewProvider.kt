/*
 * Supplies one preview variant of the sort-by dialog view model. The factory's mocked supplier
 * creates it from mocked explore search params.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.explore.MockedExploreHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreSortByDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ExploreSortByDialogPreviewProvider :
    BasePreviewProvider<ExploreSortByDialogViewModel>() {

    /**
     * The sequence holds a single supplier. currentLocation is null, so the dialog is only
     * previewed with no known location, and no variant passes a location.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ExploreSortByDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ExploreSortByDialogViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ExploreSortByDialogViewModel.EntryDataObject(
                exploreSearchParams = MockedExploreHelper.getExploreSearchParams(),
                currentLocation = null,
            ),
        ),
    )
}
