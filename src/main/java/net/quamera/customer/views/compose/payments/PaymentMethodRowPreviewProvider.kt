/*
 * Builds preview params for four payment methods (a mocked default card, Google Pay, Blik and
 * Klarna), passing Klarna as the selected one and using a mock resources resolver.
 */
package net.quamera.customer.views.compose.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.customer.payments.logic.data.PaymentMethod

internal class PaymentMethodRowPreviewProvider : PreviewParameterProvider<PaymentMethodRowParams> {

    /**
     * createPaymentMethodList returns a list, turned into a sequence because values must be one.
     * Selecting a method calls an empty lambda, so nothing happens.
     */
    override val values: Sequence<PaymentMethodRowParams> = PaymentMethodRowParams.createPaymentMethodList(
        paymentMethods = listOf(
            PaymentMethod.Card(paymentMethodDetails = MockedPaymentMethodsHelper.DEFAULT_CARD),
            PaymentMethod.GooglePay,
            PaymentMethod.Blik,
            PaymentMethod.Klarna
        ),
        selectedPaymentMethod = PaymentMethod.Klarna,
        resourcesResolver = MockResourcesResolver(),
        onPaymentMethodSelected = {},
    ).asSequence()
}
