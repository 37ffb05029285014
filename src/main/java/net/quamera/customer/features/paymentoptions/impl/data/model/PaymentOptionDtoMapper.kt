/*
 * Converts payment option DTOs read from the API into domain PaymentOption values. It picks the
 * subtype from the DTO type and returns null when an option can't be built. Every subtype gets the
 * same title, details, badge, active and default fields, and only the card case adds an id and a
 * brand. Private helpers translate card brands, badges and badge types, and derive the default
 * flag from the nested data object.
 */
package net.quamera.customer.features.paymentoptions.impl.data.model

import net.quamera.customer.features.paymentoptions.api.model.CardBrand
import net.quamera.customer.features.paymentoptions.api.model.PaymentOption
import net.quamera.customer.features.paymentoptions.api.model.PaymentOptionBadge

internal fun PaymentOptionDto.toDomain(): PaymentOption? {
    // A missing type yields null before any subtype is chosen, so callers get null rather than an
    // option with no kind.
    when (type ?: return null) {
        PaymentOptionTypeDto.BLIK -> {
            return PaymentOption.Blik(
                title = title.orEmpty(),
                details = details,
                firstBadge = firstBadge?.toDomain(),
                secondBadge = secondBadge?.toDomain(),
                isActive = isActive,
                isDefault = isDefault()
            )
        }

        // A card with no data id is discarded as null, while a missing brand only leaves brand
        // null.
        PaymentOptionTypeDto.CARD -> {
            return PaymentOption.Card(
                id = data?.id ?: return null,
                brand = data?.details?.brand?.toDomain(),
                title = title.orEmpty(),
                details = details,
                firstBadge = firstBadge?.toDomain(),
                secondBadge = secondBadge?.toDomain(),
                isActive = isActive,
                isDefault = isDefault()
            )
        }

        PaymentOptionTypeDto.KLARNA -> {
            return PaymentOption.Klarna(
                title = title.orEmpty(),
                details = details,
                firstBadge = firstBadge?.toDomain(),
                secondBadge = secondBadge?.toDomain(),
                isActive = isActive,
                isDefault = isDefault()
            )
        }

        PaymentOptionTypeDto.GOOGLE_PAY -> {
            return PaymentOption.GooglePay(
                title = title.orEmpty(),
                details = details,
                firstBadge = firstBadge?.toDomain(),
                secondBadge = secondBadge?.toDomain(),
                isActive = isActive,
                isDefault = isDefault()
            )
        }

        PaymentOptionTypeDto.QUAMERA_GIFT_CARD -> {
            return PaymentOption.QuameraGiftCard(
                title = title.orEmpty(),
                details = details,
                firstBadge = firstBadge?.toDomain(),
                secondBadge = secondBadge?.toDomain(),
                isActive = isActive,
                isDefault = isDefault()
            )
        }
    }
}

/**
 * Only an explicit true counts; null data or a null default flag both give false.
 */
private fun PaymentOptionDto.isDefault(): Boolean =
    data?.default == true

/**
 * The when expression must cover every CardBrandDto constant, so adding one breaks compilation
 * until it is mapped here.
 */
private fun CardBrandDto.toDomain(): CardBrand =
    when (this) {
        CardBrandDto.AMEX -> CardBrand.AMEX
        CardBrandDto.DINERS -> CardBrand.DINERS
        CardBrandDto.DISCOVER -> CardBrand.DISCOVER
        CardBrandDto.JCB -> CardBrand.JCB
        CardBrandDto.MAESTRO -> CardBrand.MAESTRO
        CardBrandDto.MASTERCARD -> CardBrand.MASTERCARD
        CardBrandDto.UNION_PAY -> CardBrand.UNION_PAY
        CardBrandDto.VISA -> CardBrand.VISA
    }

/**
 * A badge missing its label gets an empty string, and one with no type falls back to BASIC.
 */
private fun PaymentOptionBadgeDto.toDomain(): PaymentOptionBadge =
    PaymentOptionBadge(
        label = label.orEmpty(),
        type = type?.toDomain() ?: PaymentOptionBadge.Type.BASIC,
    )

/**
 * Maps constants one to one by name, and must likewise cover every constant to compile.
 */
private fun PaymentOptionBadgeTypeDto.toDomain(): PaymentOptionBadge.Type =
    when (this) {
        PaymentOptionBadgeTypeDto.BASIC -> PaymentOptionBadge.Type.BASIC
        PaymentOptionBadgeTypeDto.POSITIVE -> PaymentOptionBadge.Type.POSITIVE
        PaymentOptionBadgeTypeDto.WARNING -> PaymentOptionBadge.Type.WARNING
        PaymentOptionBadgeTypeDto.SEA -> PaymentOptionBadge.Type.SEA
        PaymentOptionBadgeTypeDto.NEGATIVE -> PaymentOptionBadge.Type.NEGATIVE
    }
