/*
 * Supplies preview data for the signing screen as mocked view models. Each one is built from a
 * WithData entry object that holds unsigned mocked custom forms.
 */
package net.quamera.customer.activities.customforms

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.customforms.CustomFormsMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormSignViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class CustomFormSignPreviewProvider : BasePreviewProvider<CustomFormSignViewModel>() {
    /**
     * The sequence yields two suppliers: the first holds one unsigned form and the second holds
     * two. Previews therefore show the same screen with a single form and with a list of forms.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormSignViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) =
        sequenceOf(
            // WithData
            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormSignViewModel.EntryDataObject.WithData(
                    customForms = listOf(
                        CustomFormsMocked.createCustomForm(
                            isSigned = false,
                        ),
                    ),
                ),
            ),

            factory.getMockedViewModelSupplier(
                entryDataObject = CustomFormSignViewModel.EntryDataObject.WithData(
                    customForms = listOf(
                        CustomFormsMocked.createCustomForm(
                            isSigned = false,
                        ),
                        CustomFormsMocked.createCustomForm(
                            isSigned = false,
                        ),
                    ),
                ),
            ),
        )
}
