/*
 * Supplies a single preview value: a composable supplier, built by the given factory, that yields
 * a mocked CountryNotAvailableViewModel created from a default-constructed EntryDataObject, with
 * no init step run on it.
 */
package net.quamera.customer.activities.login

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CountryNotAvailablePreviewProvider : BasePreviewProvider<CountryNotAvailableViewModel>() {

    /**
     * The sequence holds one element, so previews driven by this provider show one state; each
     * extra getMockedViewModelSupplier call adds another.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CountryNotAvailableViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CountryNotAvailableViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = CountryNotAvailableViewModel.EntryDataObject(),
        ),
    )

}
