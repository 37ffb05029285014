/*
 * Turns a selected PaymentMethod into the flat values a payment method row needs: icon, main and
 * secondary text, separator visibility, click handler and optional status badges. The create
 * factory branches on the method's subtype. Only the card branch reads stored details, and it
 * hands badge logic to PaymentMethodStatusParams.create. The other branches use fixed drawables
 * and strings. Text is resolved through the passed ResourcesResolver, so the result holds plain
 * strings.
 */
package net.quamera.customer.views.compose.bookingpayment

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R
import net.quamera.customer.data.PaymentMethod
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.CreditCardUtils

/**
 * The defaults let a caller build a bare row from an icon and main text alone: both separators
 * shown, no subtext, no click handler and no status.
 */
data class PaymentMethodItemParams(
    val iconRes: Int,
    val mainText: String,
    val subText: String? = null,
    val topSeparatorVisible: Boolean = true,
    val bottomSeparatorVisible: Boolean = true,
    val onMethodClick: (() -> Unit)? = null,
    val paymentMethodStatusParams: PaymentMethodStatusParams? = null
) {
    companion object {
        /**
         * This when is an expression with no else, so it compiles only while these four subtypes
         * cover PaymentMethod, and a new subtype needs a branch here. showBottomSeparator is
         * honoured only for cards: Google Pay and Klarna always show the bottom separator and Blik
         * never does. Blik is the only branch with a hardcoded status, active with a large basic
         * "new" badge.
         */
        fun create(
            showTopSeparator: Boolean,
            showBottomSeparator: Boolean,
            selectedPaymentMethod: PaymentMethod,
            resourcesResolver: ResourcesResolver,
            onMethodClick: (() -> Unit)? = null
        ): PaymentMethodItemParams = when (selectedPaymentMethod) {
            is PaymentMethod.Card -> {
                val paymentMethodDetails = selectedPaymentMethod.paymentMethodDetails
                // If the last digits can't be read, the number is formatted from an empty string
                // rather than failing. Status is built with forList = false, so no default badge
                // is added and any status badge gets the large size.
                PaymentMethodItemParams(
                    iconRes = CreditCardUtils.getCardIcon(paymentMethodDetails.cardType),
                    mainText = CreditCardUtils
                        .formatCardNumber(CreditCardUtils.getCardLastDigitsSafe(paymentMethodDetails) ?: ""),
                    subText = CreditCardUtils.getCardExpiryDateString(
                        expiryMonth = paymentMethodDetails.expiryMonth,
                        expiryYear = paymentMethodDetails.expiryYear,
                        resourcesResolver = resourcesResolver
                    ),
                    topSeparatorVisible = showTopSeparator,
                    bottomSeparatorVisible = showBottomSeparator,
                    onMethodClick = onMethodClick,
                    paymentMethodStatusParams = PaymentMethodStatusParams.create(
                        paymentMethodDetails = paymentMethodDetails,
                        forList = false,
                        resourcesResolver = resourcesResolver
                    )
                )
            }
            is PaymentMethod.GooglePay -> PaymentMethodItemParams(
                iconRes = R.drawable.payments_cards_gpay,
                mainText = resourcesResolver.getString(R.string.poscardtype_google_pay),
                subText = null,
                topSeparatorVisible = showTopSeparator,
                bottomSeparatorVisible = true,
                onMethodClick = onMethodClick,
                paymentMethodStatusParams = null
            )
            is PaymentMethod.Blik -> PaymentMethodItemParams(
                iconRes = R.drawable.payments_cards_blik,
                mainText = resourcesResolver.getString(R.string.blik),
                subText = null,
                topSeparatorVisible = showTopSeparator,
                bottomSeparatorVisible = false,
                onMethodClick = onMethodClick,
                paymentMethodStatusParams = PaymentMethodStatusParams(
                    isActive = true,
                    badgeParams = BadgeParams(
                        text = resourcesResolver.getString(R.string.new_exclamation),
                        style = BadgeParams.Style.Basic,
                        size = BadgeParams.Size.Large()
                    ),
                    defaultBadgeParams = null
                )
            )
            is PaymentMethod.Klarna -> PaymentMethodItemParams(
                iconRes = R.drawable.payments_cards_klarna,
                mainText = resourcesResolver.getString(R.string.klarna),
                subText = null,
                topSeparatorVisible = showTopSeparator,
                bottomSeparatorVisible = true,
                onMethodClick = onMethodClick,
                paymentMethodStatusParams = null
            )
        }
    }
}
