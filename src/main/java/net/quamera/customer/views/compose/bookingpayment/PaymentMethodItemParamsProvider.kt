/*
 * Feeds Compose previews one payment method row each for a default card, an expired card, Google
 * Pay and Blik. Each value is a composable lambda, so the params are built inside composition,
 * where LocalContext.current can back a RealResourcesResolver.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentMethodsHelper
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class PaymentMethodItemParamsProvider : PreviewParameterProvider<@Composable () -> PaymentMethodItemParams> {
    /**
     * Both separators are forced on and no click handler is passed, so a preview shows only what
     * create derives from the method.
     */
    @Composable
    private fun createParams(method: PaymentMethod): PaymentMethodItemParams = PaymentMethodItemParams.create(
        showTopSeparator = true,
        showBottomSeparator = true,
        selectedPaymentMethod = method,
        resourcesResolver = RealResourcesResolver(LocalContext.current)
    )

    override val values: Sequence<@Composable () -> PaymentMethodItemParams> = sequenceOf(
        { createParams(PaymentMethod.Card(MockedPaymentMethodsHelper.DEFAULT_CARD)) },
        { createParams(PaymentMethod.Card(MockedPaymentMethodsHelper.EXPIRED_CARD)) },
        { createParams(PaymentMethod.GooglePay) },
        { createParams(PaymentMethod.Blik) },
    )
}
