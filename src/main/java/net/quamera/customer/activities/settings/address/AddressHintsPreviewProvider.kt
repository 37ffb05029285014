/*
 * Yields four preview states of AddressHintsViewModel, all built through the private content
 * helper, which fixes the entry data and forwards the chosen resolvers and an init lambda to the
 * factory. The states differ mainly in which init method the lambda calls on the view model. The
 * loading state also swaps in a reverse geocoder mock and MockUtilsResolver(true), and the
 * hints-visible state swaps in a street hints search mock.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import kotlin.sequences.sequenceOf
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.customer.mvvm.base.mocks.settings.address.AddressMocked
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal class AddressHintsPreviewProvider : BasePreviewProvider<AddressHintsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<AddressHintsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.content(
            viewModelInit = { vm: AddressHintsViewModel -> vm.initInitialState() },
        ),
        factory.content(
            requestsResolver = AddressMocked.mockGeocoderReverse(MockRequestsResolver()),
            utilsResolver = MockUtilsResolver(true),
            viewModelInit = { vm: AddressHintsViewModel -> vm.initLoadingState() },
        ),
        factory.content(
            viewModelInit = { vm: AddressHintsViewModel -> vm.initEnabledState() },
        ),
        factory.content(
            requestsResolver = AddressMocked.mockSearchStreetHints(MockRequestsResolver()),
            viewModelInit = { vm: AddressHintsViewModel -> vm.initHintsVisibleState() },
        ),
    )

    /**
     * Defaults come from the factory receiver's defaultRequestsResolver and defaultUtilsResolver,
     * and the default init leaves the view model untouched; entry data is always
     * EntryDataObject(false, null), so states can differ only through resolvers and viewModelInit.
     */
    private fun MockedViewModelSupplierFactory.content(
        requestsResolver: CoreRequestsResolver = defaultRequestsResolver,
        utilsResolver: CoreUtilsResolver = defaultUtilsResolver,
        viewModelInit: @Composable (AddressHintsViewModel) -> Unit = {},
    ) = getMockedViewModelSupplier(
        entryData = AddressHintsViewModel.EntryDataObject(false, null),
        requestsResolver = requestsResolver,
        utilsResolver = utilsResolver,
        viewModelInit = viewModelInit,
    )

}
