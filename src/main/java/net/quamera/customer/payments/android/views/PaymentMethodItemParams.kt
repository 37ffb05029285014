/*
 * Builds the display model for one payment-method row: icon, main and secondary text, separator
 * visibility, click callback and optional status or badge data. One `create` overload maps a
 * stored `PaymentMethod` and the other maps a server `PaymentOption`, and both produce the same
 * params type. The card branches hand number masking, expiry text and icon lookup to
 * `CreditCardUtils`. Server badges go through `createPaymentMethodStatusParams`, which turns each
 * optional badge into a large `BadgeParams` whose style comes from `mapBadgeTypeToBadgeStyle`.
 * Nothing is shared between calls; each call builds a fresh value from its arguments.
 */
package net.quamera.customer.payments.android.views

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.textindicators.BadgeParams.Size.Large
import net.quamera.common.ui.textindicators.BadgeParams.Style
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.cust.pos.PosCardType
import net.quamera.customer.payments.android.utils.CreditCardUtils
import net.quamera.customer.payments.logic.data.PaymentMethod
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOption
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionBadge
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType

/**
 * Immutable row description. A row built with only the required fields shows both separators and
 * has no sub text, no click handler and no status area.
 */
data class PaymentMethodItemParams(
    @DrawableRes val iconRes: Int,
    val mainText: String,
    val subText: String? = null,
    val topSeparatorVisible: Boolean = true,
    val bottomSeparatorVisible: Boolean = true,
    val onMethodClick: (() -> Unit)? = null,
    val paymentMethodStatusParams: PaymentMethodStatusParams? = null,
) {
    companion object {
        /**
         * Always returns a value, because every `PaymentMethod` case is handled. Only the Card
         * branch passes `showBottomSeparator` through. Blik forces the bottom separator off, and
         * Google Pay, Klarna and Cash App leave it at the default `true` whatever the caller asks
         * for.
         */
        fun create(
            showTopSeparator: Boolean,
            showBottomSeparator: Boolean,
            selectedPaymentMethod: PaymentMethod,
            resourcesResolver: BasicResourcesResolver,
            onMethodClick: (() -> Unit)? = null,
        ): PaymentMethodItemParams {
            // This `when` is used as an expression and has no `else`, so the compiler requires a
            // branch for every subtype checked here. Adding a `PaymentMethod` subtype means adding
            // a branch.
            return when (selectedPaymentMethod) {
                is PaymentMethod.Card -> {
                    val details = selectedPaymentMethod.paymentMethodDetails

                    // Picks a brand icon from the card type. Any type not listed here, including a
                    // new enum value, falls back to the generic `payments_card` drawable.
                    val icon: Int = when (details.cardType) {
                        PosCardType.AMEX -> R.drawable.payments_cards_amex
                        PosCardType.DISCOVER -> R.drawable.payments_cards_discover
                        PosCardType.MASTERCARD -> R.drawable.payments_cards_mastercard
                        PosCardType.VISA -> R.drawable.payments_cards_visa
                        PosCardType.MAESTRO -> R.drawable.payments_cards_maestro
                        PosCardType.JCB -> R.drawable.payments_cards_jcb
                        PosCardType.UNION_PAY -> R.drawable.payments_cards_union_pay
                        PosCardType.DINERS -> R.drawable.payments_cards_diners_club
                        else -> R.drawable.payments_card
                    }

                    // A null result is replaced with an empty string, so `formatCardNumber` always
                    // receives a non-null `String` in this overload.
                    val last4 = CreditCardUtils.getCardLastDigitsSafe(details) ?: ""

                    // Card rows are the only ones in this overload whose status is built from the
                    // card details. The expiry sub text also comes from those details through the
                    // resources resolver.
                    PaymentMethodItemParams(
                        iconRes = icon,
                        mainText = CreditCardUtils.formatCardNumber(last4),
                        subText = CreditCardUtils.getCardExpiryDateString(
                            details.expiryMonth,
                            details.expiryYear,
                            resourcesResolver,
                        ),
                        topSeparatorVisible = showTopSeparator,
                        bottomSeparatorVisible = showBottomSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = PaymentMethodStatusParams.create(
                            details,
                            false,
                            resourcesResolver,
                        ),
                    )
                }

                is PaymentMethod.GooglePay -> {
                    // Google Pay gets a fixed icon and a localized label, with no sub text and no
                    // status area.
                    PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_gpay,
                        mainText = resourcesResolver.getString(R.string.poscardtype_google_pay),
                        subText = null,
                        topSeparatorVisible = showTopSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = null,
                    )
                }

                is PaymentMethod.Blik -> {
                    // Blik always gets an active status with a large basic-style badge showing the
                    // `new_exclamation` string, and its bottom separator is always hidden.
                    PaymentMethodItemParams(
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
                                style = Style.Basic,
                                size = Large(),
                            ),
                        ),
                    )
                }

                is PaymentMethod.Klarna -> {
                    // Klarna is built like Google Pay: fixed icon, localized label, no sub text
                    // and no status.
                    PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_klarna,
                        mainText = resourcesResolver.getString(R.string.klarna),
                        subText = null,
                        topSeparatorVisible = showTopSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = null,
                    )
                }

                is PaymentMethod.CashApp -> {
                    // Cash App also follows the Google Pay pattern. This overload has a branch for
                    // it, while the `PaymentOption` overload has no branch of its own for it.
                    PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_cash_app,
                        mainText = resourcesResolver.getString(R.string.cash_app),
                        subText = null,
                        topSeparatorVisible = showTopSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = null,
                    )
                }
            }
        }

        /**
         * Server-side counterpart of the first `create`. The result is nullable: any
         * `PaymentOptionType` without its own branch below returns null, so callers must skip or
         * handle those options.
         */
        fun create(
            showTopSeparator: Boolean,
            showBottomSeparator: Boolean,
            selectedPaymentMethod: PaymentOption,
            resourcesResolver: BasicResourcesResolver,
            onMethodClick: (() -> Unit)? = null,
        ): PaymentMethodItemParams? {
            return when (selectedPaymentMethod.type) {
                PaymentOptionType.GOOGLE_PAY -> {
                    PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_gpay,
                        mainText = resourcesResolver.getString(R.string.poscardtype_google_pay),
                        subText = null,
                        topSeparatorVisible = showTopSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = null,
                    )
                }

                // This branch copies the Blik branch of the other overload. It ignores the
                // option's own badges and `isActive` and always shows the static "new" badge as
                // active.
                PaymentOptionType.BLIK -> {
                    PaymentMethodItemParams(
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
                                style = Style.Basic,
                                size = Large(),
                            ),
                        ),
                    )
                }

                // Same shape as the Klarna row in the `PaymentMethod` overload.
                PaymentOptionType.KLARNA -> {
                    PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_klarna,
                        mainText = resourcesResolver.getString(R.string.klarna),
                        subText = null,
                        topSeparatorVisible = showTopSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = null,
                    )
                }

                // Unlike the other branches, the card row reflects server state: its badges and
                // `isActive` come from the option itself.
                PaymentOptionType.CARD -> {
                    // `data` and its `details` may be null, so every access below uses `?.`. If
                    // they are missing, null values are passed straight to the `CreditCardUtils`
                    // helpers. The icon comes from the brand string here, not from a
                    // `PosCardType`.
                    val data = selectedPaymentMethod.data
                    PaymentMethodItemParams(
                        iconRes = CreditCardUtils.getCardIcon(data?.details?.brand),
                        mainText = CreditCardUtils.formatCardNumber(
                            CreditCardUtils.getCardLastDigitsSafe(data?.details),
                        ),
                        subText = CreditCardUtils.getCardExpiryDateString(
                            data?.details?.expiryMonth,
                            data?.details?.expiryYear,
                            resourcesResolver,
                        ),
                        topSeparatorVisible = showTopSeparator,
                        bottomSeparatorVisible = showBottomSeparator,
                        onMethodClick = onMethodClick,
                        paymentMethodStatusParams = createPaymentMethodStatusParams(
                            selectedPaymentMethod.firstBadge,
                            selectedPaymentMethod.secondBadge,
                            selectedPaymentMethod.isActive,
                        ),
                    )
                }

                else -> null
            }
        }

        /**
         * Maps the first badge to `defaultBadgeParams` and the second to `badgeParams`. A null
         * badge leaves its slot null, and a null label becomes an empty text. For example, a first
         * badge of type POSITIVE with label "Default" and a null second badge give a Positive
         * "Default" default badge and no second badge.
         */
        fun createPaymentMethodStatusParams(
            paymentOptionFirstBadge: PaymentOptionBadge?,
            paymentOptionSecondBadge: PaymentOptionBadge?,
            isOptionActive: Boolean,
        ): PaymentMethodStatusParams {
            return PaymentMethodStatusParams(
                isActive = isOptionActive,
                defaultBadgeParams = paymentOptionFirstBadge?.let { badge ->
                    BadgeParams(
                        text = badge.label ?: "",
                        style = mapBadgeTypeToBadgeStyle(badge.type),
                        size = Large(),
                    )
                },
                badgeParams = paymentOptionSecondBadge?.let { badge ->
                    BadgeParams(
                        text = badge.label ?: "",
                        style = mapBadgeTypeToBadgeStyle(badge.type),
                        size = Large(),
                    )
                },
            )
        }

        /**
         * A null type maps to `Basic`, the same as BASIC. The `when` has no `else`, so a new enum
         * constant will not compile until it is mapped here.
         */
        private fun mapBadgeTypeToBadgeStyle(type: PaymentOptionBadge.Type?): Style {
            return when (type) {
                PaymentOptionBadge.Type.POSITIVE -> Style.Positive
                PaymentOptionBadge.Type.WARNING -> Style.Warning
                PaymentOptionBadge.Type.BASIC -> Style.Basic
                PaymentOptionBadge.Type.SEA -> Style.Sea
                PaymentOptionBadge.Type.NEGATIVE -> Style.Negative
                null -> Style.Basic
            }
        }
    }
}
