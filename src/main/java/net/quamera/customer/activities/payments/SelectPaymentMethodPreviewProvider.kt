/*
 * Supplies three preview states for the payment method selection screen, each a mocked
 * SelectPaymentMethodViewModel built from entry data holding a list of payment methods and the
 * selected one. The cases are an empty list with nothing selected, a default card selected among
 * the card, Google Pay and Blik, and an expired card selected next to Google Pay.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.SelectPaymentMethodViewModel
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SelectPaymentMethodPreviewProvider : BasePreviewProvider<SelectPaymentMethodViewModel>() {

    /**
     * Each card is built once per provider, so the same object is used both in the method list and
     * as the selection, keeping the selected value one of the listed ones.
     */
    private val card1 = PaymentMethod.Card(MockedPaymentMethodsHelper.DEFAULT_CARD)
    private val card2 = PaymentMethod.Card(MockedPaymentMethodsHelper.EXPIRED_CARD)

    override fun provideValues(
        factory: CommonPreviewProvider<SelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SelectPaymentMethodViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = SelectPaymentMethodViewModel.EntryDataObject(
                    paymentMethods = emptyList(),
                    selectedPaymentMethod = null
                )
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = SelectPaymentMethodViewModel.EntryDataObject(
                        paymentMethods = listOf(card1, PaymentMethod.GooglePay, PaymentMethod.Blik),
                        selectedPaymentMethod = card1
                    )
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = SelectPaymentMethodViewModel.EntryDataObject(
                        paymentMethods = listOf(card2, PaymentMethod.GooglePay),
                        selectedPaymentMethod = card2
                    )
            )
        )
    }
}
