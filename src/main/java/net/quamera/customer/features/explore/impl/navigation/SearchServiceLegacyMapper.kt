/*
 * Converts a search result service, with its variants, photos, promotions and combo children, into
 * the legacy Service model. The top mapper delegates to private toLegacy extensions, one per
 * nested type. Each enum conversion maps every case onto the legacy case of the same name.
 * Nullable enums and promotions stay null rather than taking a default.
 */
package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchComboChild
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePhoto
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePromotion
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceVariant
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.TextType
import net.quamera.customer.lib.data.cust.ComboChild
import net.quamera.customer.lib.data.cust.ComboType
import net.quamera.customer.lib.data.cust.DiscountType
import net.quamera.customer.lib.data.cust.Price
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.VariantDiscount

/**
 * Maps a search result service onto the legacy Service model.
 */
fun SearchService.toLegacyService(): Service {
    // Service parameters not named here take their constructor defaults. Variants and photos keep
    // their order.
    return Service(
        serviceId = id,
        name = name,
        comboType = comboType?.toLegacy(),
        description = description,
        descriptionType = descriptionType?.toLegacy(),
        variants = variants.map { it.toLegacy() },
        isOnlineService = isOnlineService,
        isTravelingService = isTravelingService,
        photos = photos.map { it.toLegacy() },
        addonsAvailable = addonsAvailable,
    )
}

/**
 * This when is exhaustive, so adding a case to the search enum stops compilation until a legacy
 * mapping is added here; the other enum mappers below behave the same way.
 */
private fun SearchService.ComboType.toLegacy(): ComboType {
    return when (this) {
        SearchService.ComboType.SEQUENCE -> ComboType.SEQUENCE
        SearchService.ComboType.PARALLEL -> ComboType.PARALLEL
    }
}

private fun SearchService.DescriptionType.toLegacy(): TextType {
    return when (this) {
        SearchService.DescriptionType.PLAIN -> TextType.PLAIN
        SearchService.DescriptionType.MARKDOWN -> TextType.MARKDOWN
    }
}

private fun SearchServicePhoto.toLegacy(): SimpleImage {
    return SimpleImage(id = id, url = url)
}


/**
 * A variant without a promotion gets a null discount. Combo children map one to one and keep their
 * order.
 */
private fun SearchServiceVariant.toLegacy(): Variant {
    return Variant(
        id = id,
        duration = duration,
        servicePrice = servicePrice,
        price = price,
        discount = promotion?.toLegacy(),
        label = label,
        comboChildren = comboChildren.map { it.toLegacy() },
        omnibusPrice = omnibusPrice,
    )
}

/**
 * Price is built from the formatted price string alone, and a null discount type stays null.
 */
private fun SearchServicePromotion.toLegacy(): VariantDiscount {
    return VariantDiscount(
        discountType = discountType?.toLegacy(),
        price = Price(formattedPrice = formattedPrice),
        discountAmount = discountAmount,
        isConstant = isConstant,
    )
}

private fun SearchServicePromotion.DiscountType.toLegacy(): DiscountType {
    return when (this) {
        SearchServicePromotion.DiscountType.RATE -> DiscountType.RATE
        SearchServicePromotion.DiscountType.AMOUNT -> DiscountType.AMOUNT
    }
}

private fun SearchComboChild.toLegacy(): ComboChild {
    return ComboChild(id = id, name = name, duration = duration, label = label)
}
