/*
 * Supplies two preview entries for the new credit card screen. Each entry is a factory supplier
 * whose lambda composes the content of a fresh activity instance. Both pass identical arguments.
 */
package net.quamera.customer.activities.mobilepayments

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.mobilepayments.NewCreditCardViewModel

/**
 * Provides mocked view models for previews of [NewCreditCardActivity].
 */
private class NewCreditCardPreviewProvider :
    BasePreviewProvider<NewCreditCardViewModel>() {
    /**
     * The explicit return type shows what each supplier is: a composable lambda that yields the
     * screen's view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<NewCreditCardViewModel, Resolvers>.MockedViewModelSupplierFactory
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
