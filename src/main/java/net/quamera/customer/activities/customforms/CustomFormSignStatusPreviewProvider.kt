/*
 * Supplies two mocked preview variants of the sign-status view model: one where the mocked
 * form-signed request succeeds and one where it fails. Both variants share one entry object built
 * from an empty CustomForm and an empty byte array. Only the request resolver differs, and
 * CustomFormSignedMocked sets it up.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.customforms.CustomFormSignedMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.customforms.CustomFormSignStatusViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Provides mocked Previews of [CustomFormSignStatusViewModel].
 */
internal class CustomFormSignStatusPreviewProvider :
    BasePreviewProvider<CustomFormSignStatusViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CustomFormSignStatusViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CustomFormSignStatusViewModel> {
        // The same entry object is reused by both suppliers, so the two previews differ only in
        // how the mocked request resolves.
        val entryDataObject = CustomFormSignStatusViewModel.EntryDataObject(CustomForm(), byteArrayOf())
        // The success variant comes first and the error variant second.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = getRequestsResolver(),
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
                requestsResolver = getRequestsResolver(isError = true),
            )
        )
    }

    /**
     * Each call builds a new MockRequestsResolver, so the success and error variants do not share
     * registered mocks. Calling it with no argument gives the success case.
     */
    private fun getRequestsResolver(
        isError: Boolean = false
    ): MockRequestsResolver = MockRequestsResolver().apply {
        // with puts CustomFormSignedMocked in scope next to the resolver that apply exposes, so
        // mockCustomFormSigned can resolve against both receivers.
        with(CustomFormSignedMocked) {
            // isError is passed straight through, so true here produces the failing variant.
            mockCustomFormSigned(isError)
        }
    }
}
