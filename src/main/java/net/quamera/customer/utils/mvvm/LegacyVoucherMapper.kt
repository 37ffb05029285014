/*
 * Converts legacy gift-card voucher templates and their services into the API models. A template's
 * service list goes through the list converter, which maps each entry with the single-service
 * converter. Missing strings become empty, a missing list becomes empty and a missing duration
 * becomes 0.
 */
package net.quamera.customer.utils.mvvm

import net.quamera.customer.features.giftcards.api.model.VoucherService
import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.customer.lib.data.business.giftcards.VoucherService as LegacyVoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate as LegacyVoucherTemplate

fun LegacyVoucherTemplate.toDomain(): VoucherTemplate =
    VoucherTemplate(
        id = id,
        name = name.orEmpty(),
        value = value,
        itemPrice = itemPrice,
        validTillLabel = validTillLabel.orEmpty(),
        services = services.toDomain(),
        description = description.orEmpty(),
        backgroundImageUrl = backgroundImageUrl,
    )

fun LegacyVoucherService.toDomain(): VoucherService =
    VoucherService(
        serviceVariantId = serviceVariantId,
        name = name.orEmpty(),
        serviceVariantName = serviceVariantName.orEmpty(),
        serviceVariantDuration = serviceVariantDuration ?: 0,
    )

/**
 * A null list yields an empty list, never null.
 */
fun List<LegacyVoucherService>?.toDomain(): List<VoucherService> = orEmpty().map { it.toDomain() }
