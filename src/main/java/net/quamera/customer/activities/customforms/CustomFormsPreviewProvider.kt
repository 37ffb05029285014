/*
 * Supplies two mocked CustomFormsViewModel instances for Compose previews: one whose request
 * resolver returns a created list of custom forms, one whose resolver returns an empty list. Both
 * start from a default EntryDataObject, and the factory turns each configured MockRequestsResolver
 * into a composable supplier, so the order of the sequence sets the order of the previews.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.customforms.CustomFormsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CustomFormsPreviewProvider : BasePreviewProvider<CustomFormsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> CustomFormsViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply {
                    // with puts CustomFormsMocked's members in scope, so mockCustomForms can set
                    // up the resolver that apply receives.
                    with(CustomFormsMocked) {
                        mockCustomForms(
                            customForms = createCustomForms(),
                        )
                    }
                },
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormsViewModel.EntryDataObject(),
                requestsResolver = MockRequestsResolver().apply {
                    with(CustomFormsMocked) {
                        // An empty list gives the preview for when there are no forms.
                        mockCustomForms(
                            customForms = listOf(),
                        )
                    }
                },
            ),
        )
    }
}
