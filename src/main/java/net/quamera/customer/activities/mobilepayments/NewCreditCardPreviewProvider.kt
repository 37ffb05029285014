package net.quamera.customer.activities.mobilepayments

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.mobilepayments.NewCreditCardViewModel

/**
 * Provides mocked view models for previews of [NewCreditCardActivity].
 */
private class NewCreditCardPreviewProvider :
    QuameraPreviewProvider<NewCreditCardViewModel>() {
    /**
     * Two previews of the same screen, each built with the factory's default mocks and no request
     * resolver of its own.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<NewCreditCardViewModel>
    ): Sequence<@Composable () -> NewCreditCardViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier {
                NewCreditCardActivity().Content()
            },
            factory.getMockedViewModelSupplier {
                NewCreditCardActivity().Content()
            }
        )
    }
}
