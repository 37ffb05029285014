/*
 * Yields two preview states of AddressInputHintsViewModel, both with the initial text "Main". One
 * is in city mode with no hints and no init; the other is in street mode with the default street
 * hints and calls initDefaultState on the view model.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import kotlin.sequences.sequenceOf
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.mocks.settings.address.AddressMocked
import net.quamera.customer.mvvm.settings.address.AddressInputHintsViewModel

internal class AddressInputHintsPreviewProvider : BasePreviewProvider<AddressInputHintsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<AddressInputHintsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.content(
            hints = emptyList(),
            initialText = "Main",
            isCity = true,
        ),
        factory.content(
            hints = AddressMocked.DEFAULT_STREET_HINTS,
            initialText = "Main",
            isCity = false,
            viewModelInit = { vm: AddressInputHintsViewModel -> vm.initDefaultState() },
        ),
    )

    /**
     * The hints list never goes into the entry data; it reaches the view model only through the
     * search street hints mock placed on a fresh MockRequestsResolver. With every default, the
     * preview gets empty text, city mode, an empty hints list and an init that does nothing.
     */
    private fun MockedViewModelSupplierFactory.content(
        hints: List<StreetHint> = emptyList(),
        initialText: String = "",
        isCity: Boolean = true,
        viewModelInit: @Composable (AddressInputHintsViewModel) -> Unit = {},
    ) = getMockedViewModelSupplier(
        entryData = AddressInputHintsViewModel.EntryDataObject(
            initialText = initialText,
            isCity = isCity,
        ),
        requestsResolver = AddressMocked.mockSearchStreetHints(MockRequestsResolver(), hints),
        viewModelInit = viewModelInit,
    )

}
