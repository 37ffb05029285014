/*
 * Builds two AccountDeletionProgressViewModel preview suppliers. Both use an empty EntryDataObject
 * and differ only in their mocked request resolver: one has the account request mocked with
 * success true, the other with false. prepareRequestResolver creates each resolver and registers
 * that mock through MockedLoginHelper.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.login.MockedLoginHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.settings.AccountDeletionProgressViewModel

internal class AccountDeletionProgressPreviewProvider :
    BasePreviewProvider<AccountDeletionProgressViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<AccountDeletionProgressViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AccountDeletionProgressViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryData = AccountDeletionProgressViewModel.EntryDataObject(),
                requestsResolver = prepareRequestResolver(true),
            ),

            factory.getMockedViewModelSupplier(
                entryData = AccountDeletionProgressViewModel.EntryDataObject(),
                requestsResolver = prepareRequestResolver(false),
            ),
        )
    }

    /**
     * Each call returns a new MockRequestsResolver, so the true and false mocks are registered on
     * separate objects rather than on one shared resolver.
     */
    private fun prepareRequestResolver(success: Boolean): MockRequestsResolver {
        return MockRequestsResolver().apply {
            // with puts MockedLoginHelper in scope next to the resolver from apply, so
            // mockAccountRequest runs with both as implicit receivers.
            with(MockedLoginHelper) {
                mockAccountRequest(success)
            }
        }
    }
}
