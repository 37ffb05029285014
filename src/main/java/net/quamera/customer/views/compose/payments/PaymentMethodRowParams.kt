/*
 * Turns payment data into display descriptions for the rows of a payment-method picker. There are
 * two entry points. One builds rows from `PaymentMethod` subtypes and selects by matching the
 * selected method. The other builds rows from `PaymentOption` entries and selects by list
 * position. Every row carries a click lambda that reports the row's index in the input list back
 * to the caller, which owns the selection state. A private mapper turns option badge types into
 * badge styles for the second path.
 */
package net.quamera.customer.views.compose.payments

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOption
import net.quamera.customer.lib.data.cust.pos.paymentoption.PaymentOptionType
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionBadge
import net.quamera.customer.payments.android.views.PaymentMethodStatusParams
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.utils.CreditCardUtils

/**
 * Immutable description of one row. `onClick` has no default, so every row must be given a click
 * handler. The optional status, subtext and fee flag default to absent or false.
 */
data class PaymentMethodRowParams(
    val iconRes: Int,
    val mainText: String,
    val isSelected: Boolean,
    val subText: String? = null,
    val paymentMethodStatusParams: PaymentMethodStatusParams? = null,
    val platformFeeExceptionShown: Boolean = false,
    val onClick: () -> Unit
) {
    companion object {
        /**
         * Maps each method to exactly one row, in list order, so the index passed to
         * `onPaymentMethodSelected` is the method's position in `paymentMethods`. The `when` is
         * used as a value with no else branch. A new `PaymentMethod` subtype therefore stops this
         * compiling until it gets a row.
         */
        fun createPaymentMethodList(
            paymentMethods: List<PaymentMethod>,
            selectedPaymentMethod: PaymentMethod?,
            resourcesResolver: ResourcesResolver,
            onPaymentMethodSelected: (index: Int) -> Unit
        ): List<PaymentMethodRowParams> =
            paymentMethods.mapIndexed { index, paymentMethod ->
                when (paymentMethod) {
                    is PaymentMethod.Card -> {
                        // A card is selected only when the selected method is also a card with the
                        // same `paymentMethodId`. With cards "a" and "b" and "a" selected, only
                        // the first row is marked. A null or non-card selection marks no card.
                        PaymentMethodRowParams(
                            iconRes = CreditCardUtils.getCardIcon(paymentMethod.paymentMethodDetails.cardType),
                            mainText = CreditCardUtils.formatCardNumber(
                                CreditCardUtils.getCardLastDigitsSafe(
                                    paymentMethodDetails = paymentMethod.paymentMethodDetails
                                )
                            ),
                            subText = CreditCardUtils.getCardExpiryDateString(
                                expiryMonth = paymentMethod.paymentMethodDetails.expiryMonth,
                                expiryYear = paymentMethod.paymentMethodDetails.expiryYear,
                                resourcesResolver = resourcesResolver
                            ),
                            isSelected = selectedPaymentMethod is PaymentMethod.Card &&
                                    paymentMethod.paymentMethodDetails.paymentMethodId == (selectedPaymentMethod as PaymentMethod.Card).paymentMethodDetails.paymentMethodId,
                            paymentMethodStatusParams = PaymentMethodStatusParams.create(
                                paymentMethodDetails = paymentMethod.paymentMethodDetails,
                                forList = true,
                                resourcesResolver = resourcesResolver
                            ),
                            onClick = {
                                onPaymentMethodSelected(index)
                            }
                        )
                    }

                    is PaymentMethod.GooglePay -> {
                        // Wallet-style rows are selected by subtype alone. Duplicate Google Pay
                        // entries would therefore all show as selected.
                        PaymentMethodRowParams(
                            iconRes = R.drawable.payments_cards_gpay,
                            mainText = resourcesResolver.getString(R.string.poscardtype_google_pay),
                            isSelected = selectedPaymentMethod is PaymentMethod.GooglePay,
                            onClick = {
                                onPaymentMethodSelected(index)
                            }
                        )
                    }

                    is PaymentMethod.Blik -> {
                        // Blik always gets an active status with a fixed Basic-style badge built
                        // from `R.string.new_exclamation`.
                        PaymentMethodRowParams(
                            iconRes = R.drawable.payments_cards_blik,
                            mainText = resourcesResolver.getString(R.string.blik),
                            isSelected = selectedPaymentMethod is PaymentMethod.Blik,
                            paymentMethodStatusParams = PaymentMethodStatusParams(
                                isActive = true,
                                badgeParams = BadgeParams(
                                    text = resourcesResolver.getString(R.string.new_exclamation),
                                    size = BadgeParams.Size.Large(),
                                    style = BadgeParams.Style.Basic
                                )
                            ),
                            onClick = {
                                onPaymentMethodSelected(index)
                            }
                        )
                    }

                    is PaymentMethod.Klarna -> {
                        // Klarna and Cash App rows carry no subtext and no status params.
                        PaymentMethodRowParams(
                            iconRes = R.drawable.payments_cards_klarna,
                            mainText = resourcesResolver.getString(R.string.klarna),
                            isSelected = selectedPaymentMethod is PaymentMethod.Klarna,
                            onClick = {
                                onPaymentMethodSelected(index)
                            }
                        )
                    }

                    is PaymentMethod.CashApp -> {
                        PaymentMethodRowParams(
                            iconRes = R.drawable.payments_cards_cash_app,
                            mainText = resourcesResolver.getString(R.string.cash_app),
                            isSelected = selectedPaymentMethod is PaymentMethod.CashApp,
                            onClick = {
                                onPaymentMethodSelected(index)
                            }
                        )
                    }
                }
            }

        /**
         * Builds the row before `takeIf` decides whether to keep it, so indices stay those of
         * `paymentOptions`, not of the returned list. With [CARD, GOOGLE_PAY, BLIK] and Google Pay
         * unavailable, two rows remain. The Blik row reports 2 and is selected only when
         * `selectedPaymentOptionIndex` is 2. A null index selects nothing. A null title gives
         * empty main text. The fee exception flag is true only when the payment has a platform fee
         * and this option does not add it.
         */
        fun createPaymentMethodList(
            paymentOptions: List<PaymentOption>,
            selectedPaymentOptionIndex: Int?,
            googlePayAvailable: Boolean = false,
            paymentHasPlatformFee: Boolean = false,
            onPaymentOptionSelected: (index: Int) -> Unit
        ): List<PaymentMethodRowParams> = paymentOptions.mapIndexedNotNull { index, paymentOption ->
            PaymentMethodRowParams(
                iconRes = when (paymentOption.type) {
                    // The brand becomes null when `data` or `details` is missing, and is passed on
                    // to `getCardIcon` as is.
                    PaymentOptionType.CARD -> CreditCardUtils.getCardIcon(paymentOption.data?.details?.brand)
                    PaymentOptionType.GOOGLE_PAY -> R.drawable.payments_cards_gpay
                    PaymentOptionType.BLIK -> R.drawable.payments_cards_blik
                    PaymentOptionType.CASH_APP -> R.drawable.payments_cards_cash_app
                    PaymentOptionType.KLARNA -> R.drawable.payments_cards_klarna
                    // An option whose type is null still gets a row, with the generic icon.
                    null -> R.drawable.payments_payment_other
                },
                mainText = paymentOption.title ?: "",
                isSelected = selectedPaymentOptionIndex == index,
                subText = paymentOption.details,
                paymentMethodStatusParams = PaymentMethodStatusParams(
                    isActive = paymentOption.isActive,
                    defaultBadgeParams = paymentOption.firstBadge?.let {
                        // `firstBadge` fills `defaultBadgeParams` and `secondBadge` fills
                        // `badgeParams`. An absent badge leaves its slot null, and a null label
                        // gives empty badge text.
                        BadgeParams(
                            text = it.label ?: "",
                            size = BadgeParams.Size.Large(),
                            style = mapBadgeTypeToBadgeStyle(it.type)
                        )
                    },
                    badgeParams = paymentOption.secondBadge?.let {
                        // Styled the same way as the first badge, always at Large size.
                        BadgeParams(
                            text = it.label ?: "",
                            size = BadgeParams.Size.Large(),
                            style = mapBadgeTypeToBadgeStyle(it.type)
                        )
                    }
                ),
                platformFeeExceptionShown = paymentHasPlatformFee && !paymentOption.shouldAddPlatformFee,
                onClick = {
                    onPaymentOptionSelected(index)
                }
            ).takeIf {
                // Google Pay rows are left out unless Google Pay is available
                paymentOption.type != PaymentOptionType.GOOGLE_PAY || googlePayAvailable
            }
        }

        /**
         * Maps each badge type to the style of the same name. The `when` covers every listed type
         * plus null, so it needs no else branch.
         */
        private fun mapBadgeTypeToBadgeStyle(badgeType: PaymentOptionBadge.Type?): BadgeParams.Style =
            when (badgeType) {
                PaymentOptionBadge.Type.POSITIVE -> BadgeParams.Style.Positive
                PaymentOptionBadge.Type.WARNING -> BadgeParams.Style.Warning
                PaymentOptionBadge.Type.BASIC -> BadgeParams.Style.Basic
                PaymentOptionBadge.Type.SEA -> BadgeParams.Style.Sea
                PaymentOptionBadge.Type.NEGATIVE -> BadgeParams.Style.Negative
                // A missing type falls back to Basic, the same as an explicit `BASIC`.
                null -> BadgeParams.Style.Basic
            }
    }
}
