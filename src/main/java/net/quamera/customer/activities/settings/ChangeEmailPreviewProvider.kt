/*
 * Supplies mocked `ChangeEmailViewModel` instances for previews of the change-email screen. There
 * are two variants, both with an empty entry object and no extra mock setup. The second also uses
 * a cache resolver whose customer has an email address, so the screen can be previewed with a
 * cached customer.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ChangeEmailPreviewProvider :
    BasePreviewProvider<ChangeEmailViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ChangeEmailViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> ChangeEmailViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(entryDataObject = ChangeEmailViewModel.EntryDataObject()) { },
        factory.getMockedViewModelSupplier(
            entryDataObject = ChangeEmailViewModel.EntryDataObject(),
            cacheResolver = MockCacheResolver(mockedCustomer = Customer(email = "email@example.com"))
        ) { }
    )
}
