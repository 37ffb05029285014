/*
 * Supplies two preview variants of the new custom forms view model. Each one is built by the
 * factory from a default entry data object and a mock request resolver. The first resolver is
 * primed with the mocked list of custom forms and the second with an empty list, so previews can
 * render both the filled state and the empty state.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.customforms.CustomFormsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormsNewViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CustomFormsNewPreviewProvider : BasePreviewProvider<CustomFormsNewViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormsNewViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> CustomFormsNewViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = CustomFormsNewViewModel.EntryDataObject(),
            resolvers = MockRequestsResolver().apply {
                with(CustomFormsMocked) {
                    mockCustomForms(customForms)
                }
            },
        ),
        factory.getMockedViewModelSupplier(
            entryData = CustomFormsNewViewModel.EntryDataObject(),
            resolvers = MockRequestsResolver().apply {
                with(CustomFormsMocked) {
                    // An empty list exercises the state with no forms to show.
                    mockCustomForms(emptyList())
                }
            },
        ),
    )
}
