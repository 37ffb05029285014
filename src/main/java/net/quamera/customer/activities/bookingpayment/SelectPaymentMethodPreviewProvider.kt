/*
 * Supplies three preview variants of the payment method selection view model. Each variant is
 * started directly with a fixed list of methods and a default choice, and no requests resolver is
 * passed. The variants cover wallet-only methods, a saved card placed ahead of the wallets, and an
 * expired card with only Google Pay beside it. In every variant the default is the first entry of
 * its list.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.bookingpayment.SelectPaymentMethodViewModel

internal class SelectPaymentMethodPreviewProvider :
    BasePreviewProvider<SelectPaymentMethodViewModel>() {

    /**
     * Built once per provider, so the same instance is both a list entry and the default in its
     * variant.
     */
    private val card = PaymentMethod.Card(MockedPaymentMethodsHelper.DEFAULT_STRIPE_CARD)

    /**
     * Wraps the helper's expired card; it is used only by the third variant.
     */
    private val expiredCard = PaymentMethod.Card(MockedPaymentMethodsHelper.EXPIRED_STRIPE_CARD)

    override fun provideValues(factory: CommonPreviewProvider<SelectPaymentMethodViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<(@Composable () -> SelectPaymentMethodViewModel)?> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                content = {
                    start(
                        entryData = SelectPaymentMethodViewModel.EntryDataObject(
                            paymentMethods = listOf(
                                PaymentMethod.GooglePay,
                                PaymentMethod.Blik,
                            ),
                            defaultPaymentMethod = PaymentMethod.GooglePay,
                        )
                    )
                },
            ),
            factory.getMockedViewModelSupplier(
                content = {
                    start(
                        entryData = SelectPaymentMethodViewModel.EntryDataObject(
                            paymentMethods = listOf(
                                card,
                                PaymentMethod.GooglePay,
                                PaymentMethod.Blik,
                            ),
                            defaultPaymentMethod = card,
                        )
                    )
                }
            ),
            factory.getMockedViewModelSupplier(
                content = {
                    start(
                        entryData = SelectPaymentMethodViewModel.EntryDataObject(
                            paymentMethods = listOf(
                                expiredCard,
                                PaymentMethod.GooglePay,
                            ),
                            defaultPaymentMethod = expiredCard,
                        )
                    )
                }
            )
        )
}
