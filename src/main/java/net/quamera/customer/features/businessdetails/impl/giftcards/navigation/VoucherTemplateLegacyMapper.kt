/*
 * Copies a gift-card VoucherTemplate into the legacy template type of the same name, field by
 * field. Each service is turned into a legacy VoucherService in the same order. Fields match one
 * to one, so a field added to either type has to be carried across here by hand.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.navigation

import net.quamera.customer.features.giftcards.api.model.VoucherService
import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.customer.lib.data.business.giftcards.VoucherService as LegacyVoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate as LegacyVoucherTemplate

/**
 * The gift card details screen still takes the legacy template.
 */
internal fun VoucherTemplate.toLegacyVoucherTemplate(): LegacyVoucherTemplate = LegacyVoucherTemplate(
    id = id,
    name = name,
    value = value,
    itemPrice = itemPrice,
    validTillLabel = validTillLabel,
    services = services.map { it.toLegacyVoucherService() },
    description = description,
    backgroundImageUrl = backgroundImageUrl,
)

/**
 * map keeps the list's order and size, so the legacy services line up with the originals.
 */
private fun VoucherService.toLegacyVoucherService(): LegacyVoucherService = LegacyVoucherService(
    serviceVariantId = serviceVariantId,
    name = name,
    serviceVariantName = serviceVariantName,
    serviceVariantDuration = serviceVariantDuration,
)
