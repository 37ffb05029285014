/*
 * Supplies the preview states for the card details screen. Each of three payment methods becomes a
 * mocked CardDetailsViewModel supplier that starts the view model with that method as its entry
 * data.
 */
package net.quamera.customer.activities.pos

import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.pos.CardDetailsViewModel

internal class CardDetailsPreviewProvider : BasePreviewProvider<CardDetailsViewModel>() {

    /**
     * Yields one preview per card in this order: the Adyen card, a non-primary card built from
     * "1234", and the second Stripe card.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<CardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        getMockedViewModel(MockedPaymentMethodsHelper.ADYEN_CARD, factory),
        getMockedViewModel(
            MockedPaymentMethodsHelper.getCardDetails("1234", isPrimary = false),
            factory,
        ),
        getMockedViewModel(MockedPaymentMethodsHelper.SECOND_STRIPE_CARD, factory),
    )

    /**
     * The factory's supplier runs the block against the mocked view model, so every preview starts
     * with an entry object that holds only the given payment method.
     */
    private fun getMockedViewModel(
        paymentMethodDetails: PaymentMethodDetails,
        factory: CommonPreviewProvider<CardDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) =
        factory.getMockedViewModelSupplier {
            start(CardDetailsViewModel.EntryDataObject(paymentMethod = paymentMethodDetails))
        }
}
