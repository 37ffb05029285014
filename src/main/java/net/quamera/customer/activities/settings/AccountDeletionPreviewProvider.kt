package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel

internal class AccountDeletionPreviewProvider : BasePreviewProvider<AccountDeletionViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AccountDeletionViewModel> {
        // Two previews, both built from the factory's default mocks with no custom resolvers or
        // entry data.
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                AccountDeletionViewModel()
            },

            factory.getMockedViewModelSupplier {
                AccountDeletionViewModel()
            },
        )
    }
}
