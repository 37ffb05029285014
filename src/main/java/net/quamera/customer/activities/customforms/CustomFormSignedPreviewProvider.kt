/*
 * Supplies two preview variants of the signed-form screen, each built from a form made by
 * CustomFormsMocked.createCustomForm. The first passes true for both flags, and the second passes
 * only the first flag and leaves the second at its default. Neither variant passes a request
 * resolver.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.customforms.CustomFormsMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormSignedViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Provides mocked Previews of [CustomFormSignedActivity].
 */
internal class CustomFormSignedPreviewProvider :
    BasePreviewProvider<CustomFormSignedViewModel>() {

    /**
     * The first entry names the customForm argument and the second passes it by position; both
     * fill the same parameter.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormSignedViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CustomFormSignedViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = CustomFormSignedViewModel.EntryDataObject(
                customForm = CustomFormsMocked.createCustomForm(true, true),
            )
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = CustomFormSignedViewModel.EntryDataObject(
                CustomFormsMocked.createCustomForm(true)),
        )
    )
}
