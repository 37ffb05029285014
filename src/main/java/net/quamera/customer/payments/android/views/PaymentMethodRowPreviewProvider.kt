/*
 * Supplies Compose previews with one row parameter set per mocked payment option, with the first
 * option selected and an empty trailing lambda.
 */
package net.quamera.customer.payments.android.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.payments.logic.mocks.MockedPaymentOptionsHelper

internal class PaymentMethodRowPreviewProvider : PreviewParameterProvider<PaymentOptionRowParams> {
    override val values = PaymentOptionRowParams.createPaymentMethodList(
        paymentOptions = MockedPaymentOptionsHelper.ALL_PAYMENTS_OPTIONS,
        selectedPaymentOptionIndex = 0
    ) { }.asSequence()
}
