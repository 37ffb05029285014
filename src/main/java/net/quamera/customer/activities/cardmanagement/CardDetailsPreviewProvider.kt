/*
 * Supplies three mocked CardDetailsViewModel suppliers for Compose previews: the default card, a
 * non-default card ending in 1234, and the second card. Each one goes through getMockedViewModel,
 * which wraps the card in an EntryDataObject and asks the supplied factory for a composable
 * supplier.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.cardmanagement.CardDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class CardDetailsPreviewProvider : BasePreviewProvider<CardDetailsViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<CardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> CardDetailsViewModel> {
        // sequenceOf takes already evaluated arguments, so all three factory calls run when
        // provideValues is called. Only the returned composable lambdas are invoked later, by the
        // preview.
        return sequenceOf(
            getMockedViewModel(
                paymentMethodDetails = MockedPaymentMethodsHelper.DEFAULT_CARD,
                factory = factory,
            ),
            getMockedViewModel(
                paymentMethodDetails = MockedPaymentMethodsHelper.getCardDetails(
                    cardLastDigits = "1234",
                    isDefault = false
                ),
                factory = factory,
            ),
            getMockedViewModel(
                paymentMethodDetails = MockedPaymentMethodsHelper.SECOND_CARD,
                factory = factory,
            ),
        )
    }

    /**
     * Every preview passes hasOtherCards as false, so that flag stays the same across previews.
     */
    private fun getMockedViewModel(
        paymentMethodDetails: PaymentMethodDetails,
        factory: CommonPreviewProvider<CardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): @Composable () -> CardDetailsViewModel = factory.getMockedViewModelSupplier(
        entryDataObject = CardDetailsViewModel.EntryDataObject(
            paymentMethod = paymentMethodDetails,
            hasOtherCards = false
        )
    )
}
