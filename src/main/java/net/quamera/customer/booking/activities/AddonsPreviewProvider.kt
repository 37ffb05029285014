/*
 * Supplies one Compose preview view model for addon selection. It builds mocked entry data and a
 * fresh mock requests resolver with a set-addon request registered, then hands both to the factory
 * passed in by BasePreviewProvider. The returned sequence holds a single supplier, so exactly one
 * preview variant is produced.
 */
package net.quamera.customer.booking.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.booking.base.BasePreviewProvider
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.mvvm.addons.AddonsSelectionViewModel
import net.quamera.customer.booking.mvvm.mocks.addons.AddonsSelectionMocked
import net.quamera.kmp.common.logic.CommonPreviewProvider

private class AddonsPreviewProvider : BasePreviewProvider<AddonsSelectionViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<AddonsSelectionViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> AddonsSelectionViewModel> {
        // Default entry data: an appointment with one subbooking, plus two available addons.
        val entryDataObject = AddonsSelectionMocked.getEntryDataObject()
        val requestsResolver = BasicMockRequestsResolver()
        // mockSetAddonRequest is an extension declared inside AddonsMocked, so with() is needed to
        // call it; with defaults, postSetAddon answers with the default appointment and status
        // 200.
        with(AddonsSelectionMocked) { requestsResolver.mockSetAddonRequest() }

        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = requestsResolver
            )
        )
    }
}
