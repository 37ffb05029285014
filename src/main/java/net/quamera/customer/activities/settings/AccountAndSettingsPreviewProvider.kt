/*
 * Supplies two mocked AccountAndSettingsViewModel entries for Compose previews. provideValues
 * takes the supplier factory and returns a sequence of composable lambdas, each yielding a view
 * model whose EntryDataObject wraps a new empty Customer.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.lib.data.cust.Customer

internal class AccountAndSettingsPreviewProvider :
    BasePreviewProvider<AccountAndSettingsViewModel>() {

    /**
     * Each entry builds its own Customer() and EntryDataObject, so the two previews share no entry
     * objects. The second call leaves cacheResolver out and relies on the factory's default.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<AccountAndSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AccountAndSettingsViewModel> {
        // The first preview caches its own Config; the second keeps the factory's default cache
        // resolver.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = AccountAndSettingsViewModel.EntryDataObject(Customer()),
                cacheResolver = MockCacheResolver(
                    Config()
                )
            ),

            factory.getMockedViewModelSupplier(
                entryDataObject = AccountAndSettingsViewModel.EntryDataObject(Customer()),
            ),
        )
    }
}
