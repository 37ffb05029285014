package net.quamera.customer.features.giftcards.impl.templates.data.model

import net.quamera.customer.features.giftcards.api.model.GiftCardTemplatesPage
import net.quamera.customer.features.giftcards.api.model.VoucherService
import net.quamera.customer.features.giftcards.api.model.VoucherTemplate

/**
 * Mapper function mapping gift card templates objects from [GiftCardTemplatesResponseDto] from
 * networking layer into domain [GiftCardTemplatesPage].
 */
fun GiftCardTemplatesResponseDto.toDomain(): GiftCardTemplatesPage {
    // A null results list maps to an empty list. totalCount is taken from count, not from the size
    // of this page.
    return GiftCardTemplatesPage(
        templates = results
            .orEmpty()
            .map(GiftCardTemplateDto::toDomain),
        totalCount = count,
    )
}

/**
 * Mapper function mapping gift card template object from [GiftCardTemplateDto] from networking
 * layer into domain [VoucherTemplate].
 */
private fun GiftCardTemplateDto.toDomain(): VoucherTemplate {
    // Null texts become empty strings, but backgroundImageUrl stays nullable.
    return VoucherTemplate(
        id = id,
        name = name.orEmpty(),
        value = value,
        itemPrice = itemPrice,
        validTillLabel = validTillLabel.orEmpty(),
        description = description.orEmpty(),
        backgroundImageUrl = backgroundImageUrl,
        services = services
            .orEmpty()
            .map(GiftCardTemplateServiceDto::toDomain),
    )
}

/**
 * Mapper function mapping gift card template service object from [GiftCardTemplateServiceDto] from
 * networking layer into domain [VoucherService].
 */
private fun GiftCardTemplateServiceDto.toDomain(): VoucherService {
    // serviceVariantDuration is passed on unchanged in minutes. formatNameWithVariantAndDuration
    // then skips it when it is not above zero.
    return VoucherService(
        serviceVariantId = serviceVariantId,
        name = name.orEmpty(),
        serviceVariantName = serviceVariantName.orEmpty(),
        serviceVariantDuration = serviceVariantDuration,
    )
}
