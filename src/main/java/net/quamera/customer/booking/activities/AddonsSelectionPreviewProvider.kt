/*
 * Supplies one preview case for the add-ons selection screen: a view model built from mocked entry
 * data, whose mock requests resolver is primed to answer the set-addon request, so the preview
 * needs no network.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.mvvm.mocks.addons.AddonsSelectionMocked

class AddonsSelectionPreviewProvider : BasePreviewProvider<AddonsSelectionViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> AddonsSelectionViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = AddonsSelectionMocked.getEntryDataObject(),
                requestsResolver = BasicMockRequestsResolver().apply {
                    // Nesting with inside apply gives mockSetAddonRequest both the mocks object
                    // and this resolver as implicit receivers, so the mock is registered on this
                    // resolver instance.
                    with(AddonsSelectionMocked) {
                        mockSetAddonRequest()
                    }
                },
            ),
        )
}
