/*
 * Turns a PaymentOption model into the flat SelectPaymentOptionRowParams that a row renders.
 * toRowParams is the only public entry point. It gets the drawable from iconRes, which hands card
 * options to cardIconRes by brand, and it maps each badge through toBadgeParams and toBadgeStyle.
 * Title, details and isActive come straight from the option. The selection flag and click callback
 * come from the caller instead.
 */
package net.quamera.customer.features.paymentoptions.api.ui

import androidx.annotation.DrawableRes
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.paymentoptions.api.model.CardBrand
import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.customer.features.paymentoptions.api.model.PaymentOptionBadge

/**
 * The when has no else branch, so a new PaymentOption subtype will not compile until it is given
 * an icon here.
 */
@DrawableRes
private fun iconRes(option: PaymentOption): Int = when (option) {
    is PaymentOption.Blik -> R.drawable.payments_cards_blik
    is PaymentOption.Card -> cardIconRes(brand = option.brand)
    is PaymentOption.Klarna -> R.drawable.payments_cards_klarna
    is PaymentOption.GooglePay -> R.drawable.payments_cards_gpay
    is PaymentOption.QuameraGiftCard -> R.drawable.payments_payment_other
}

@DrawableRes
private fun cardIconRes(brand: CardBrand?): Int = when (brand) {
    // A card with no brand gets the generic payments_card icon instead of a brand logo.
    null -> R.drawable.payments_card
    CardBrand.AMEX -> R.drawable.payments_cards_amex
    CardBrand.DISCOVER -> R.drawable.payments_cards_discover
    CardBrand.MASTERCARD -> R.drawable.payments_cards_mastercard
    CardBrand.VISA -> R.drawable.payments_cards_visa
    CardBrand.MAESTRO -> R.drawable.payments_cards_maestro
    CardBrand.JCB -> R.drawable.payments_cards_jcb
    CardBrand.UNION_PAY -> R.drawable.payments_cards_union_pay
    CardBrand.DINERS -> R.drawable.payments_cards_diners_club
}

private fun toBadgeParams(badge: PaymentOptionBadge): BadgeParams =
    BadgeParams(
        text = badge.label,
        style = toBadgeStyle(badge.type),
        size = BadgeParams.Size.Large(),
    )

/**
 * The enum is nullable, so the null branch is needed for an exhaustive when without else.
 */
private fun toBadgeStyle(type: PaymentOptionBadge.Type?): BadgeParams.Style = when (type) {
    // A missing type renders the same as BASIC.
    null -> BadgeParams.Style.Basic
    PaymentOptionBadge.Type.POSITIVE -> BadgeParams.Style.Positive
    PaymentOptionBadge.Type.WARNING -> BadgeParams.Style.Warning
    PaymentOptionBadge.Type.BASIC -> BadgeParams.Style.Basic
    PaymentOptionBadge.Type.SEA -> BadgeParams.Style.Sea
    PaymentOptionBadge.Type.NEGATIVE -> BadgeParams.Style.Negative
}

/**
 * Badges are mapped only when present, so a null firstBadge or secondBadge stays null in the row.
 */
fun PaymentOption.toRowParams(isSelected: Boolean, onClick: () -> Unit): SelectPaymentOptionRowParams =
    SelectPaymentOptionRowParams(
        iconRes = iconRes(this),
        title = title,
        details = details,
        isActive = isActive,
        isSelected = isSelected,
        firstBadge = firstBadge?.let { toBadgeParams(it) },
        secondBadge = secondBadge?.let { toBadgeParams(it) },
        onClick = onClick,
    )
