/*
 * Gives Compose previews three AccountCompletionViewModel suppliers. Unlike providers that pass
 * entry data, each supplier here is built from a lambda handed to the factory, and that lambda
 * constructs the view model with no arguments.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.settings.AccountCompletionViewModel

internal class AccountCompletionPreviewProvider :
    BasePreviewProvider<AccountCompletionViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<AccountCompletionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AccountCompletionViewModel> {
        // All three lambdas make the same no-argument constructor call. Their order in the
        // sequence decides which preview each one becomes.
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                AccountCompletionViewModel()
            },

            factory.getMockedViewModelSupplier {
                AccountCompletionViewModel()
            },

            factory.getMockedViewModelSupplier {
                AccountCompletionViewModel()
            },
        )
    }
}
