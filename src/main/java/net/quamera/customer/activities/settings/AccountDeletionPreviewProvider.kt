/*
 * Supplies two AccountDeletionViewModel preview entries. Each asks the factory for a mocked
 * supplier from an EntryDataObject rather than from a constructor lambda.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AccountDeletionPreviewProvider : BasePreviewProvider<AccountDeletionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<AccountDeletionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AccountDeletionViewModel> {
        // Both entries pass null for warnings and pollName. Neither preview therefore gives the
        // view model any warnings or a poll name.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = AccountDeletionViewModel.EntryDataObject(warnings = null, pollName = null),
            ),

            factory.getMockedViewModelSupplier(
                entryDataObject = AccountDeletionViewModel.EntryDataObject(warnings = null, pollName = null),
            ),
        )
    }
}
