/*
 * Supplies one preview of the signing view model, built from an EntryDataObject with all default
 * values and no request resolver.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormSigningViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Provides mocked Previews of [CustomFormSigningViewModel].
 */
internal class CustomFormSigningPreviewProvider :
    BasePreviewProvider<CustomFormSigningViewModel>() {

    /**
     * The sequence holds a single supplier, so only one variant is produced.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormSigningViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CustomFormSigningViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = CustomFormSigningViewModel.EntryDataObject()
        ),
    )
}
