/*
 * Supplies preview values for the explore categories activity's MainContent preview parameter. The
 * base provider passes in a factory, and this class returns one mocked view model supplier built
 * from default entry data.
 */
package net.quamera.customer.activities.explore

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.explore.ExploreCategoriesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ExploreCategoriesPreviewProvider : BasePreviewProvider<ExploreCategoriesViewModel>() {

    /**
     * The sequence holds one element, so the preview renders once, with a default EntryDataObject.
     */
    override fun provideValues(factory: CommonPreviewProvider<ExploreCategoriesViewModel, Resolvers>.MockedViewModelSupplierFactory):
        Sequence<@Composable () -> ExploreCategoriesViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ExploreCategoriesViewModel.EntryDataObject(),
            ),
        )
}
