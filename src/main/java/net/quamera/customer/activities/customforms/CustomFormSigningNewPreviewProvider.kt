/*
 * Supplies Compose previews with a mocked CustomFormSigningNewViewModel built from an entry data
 * object with no arguments. The base provider passes in the factory that turns entry data into a
 * composable view model supplier.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormSigningNewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

private class CustomFormSigningNewPreviewProvider : BasePreviewProvider<CustomFormSigningNewViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormSigningNewViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CustomFormSigningNewViewModel> {
        // The sequence has one element, so this provider yields a single mocked view model.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                CustomFormSigningNewViewModel.EntryDataObject(
                )
            ),
        )
    }
}
