/*
 * Converts a selected PaymentMethod into the ready-to-show values for the payment-method row.
 * create chooses the icon, main text and second line by subtype: cards take theirs from
 * CreditCardUtils, and Google Pay uses a fixed icon and a localized label. The caller's
 * change-button visibility, click callback and viewType are passed through unchanged.
 */
package net.quamera.customer.views.bookingpayment

import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.customer.R
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.CreditCardUtils

/**
 * onChangeClick is the last parameter, so callers can supply it as a trailing lambda. The preview
 * provider does this.
 */
data class PaymentMethodItemParams(
    override val viewType: Int = 0,
    val iconRes: Int,
    val mainText: String,
    val subText: String?,
    val isChangeButtonVisible: Boolean,
    val onChangeClick: () -> Unit,
) : AdapterItemViewParams() {
    companion object {
        /**
         * The click callback defaults to a no-op, so callers that hide the change button need not
         * pass one.
         */
        fun create(
            viewType: Int = 0,
            isChangeButtonVisible: Boolean,
            selectedPaymentMethod: PaymentMethod,
            resourcesResolver: ResourcesResolver,
            onChangeButtonClicked: () -> Unit = {},
        ): PaymentMethodItemParams {
            return when (selectedPaymentMethod) {
                is PaymentMethod.Card -> PaymentMethodItemParams(
                    viewType = viewType,
                    iconRes = CreditCardUtils.getCardIcon(selectedPaymentMethod.paymentMethodDetails.cardType),
                    mainText = CreditCardUtils.getCardLastDigitsSafe(selectedPaymentMethod.paymentMethodDetails).orEmpty().let {
                        CreditCardUtils.formatCardNumber(it)
                    },
                    subText = CreditCardUtils.getCardExpiryDateString(
                        expiryMonth = selectedPaymentMethod.paymentMethodDetails.expiryMonth,
                        expiryYear = selectedPaymentMethod.paymentMethodDetails.expiryYear,
                        resolver = resourcesResolver,
                    ),
                    isChangeButtonVisible = isChangeButtonVisible,
                    onChangeClick = onChangeButtonClicked,
                )

                is PaymentMethod.GooglePay -> PaymentMethodItemParams(
                    viewType = viewType,
                    iconRes = R.drawable.payments_cards_gpay,
                    mainText = resourcesResolver.getString(R.string.poscardtype_google_pay),
                    subText = null,
                    isChangeButtonVisible = isChangeButtonVisible,
                    onChangeClick = onChangeButtonClicked,
                )
            }
        }
    }
}
