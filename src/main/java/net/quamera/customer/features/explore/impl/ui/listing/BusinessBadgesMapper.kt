/*
 * Turns listed businesses and search services into immutable badge lists and optional
 * promoted-label parameters, driven by business flags and a display config. Highlight badges come
 * out in a fixed order: discount, gift cards, the pay badge with optional Klarna, then
 * recommended. Service badges pass a currency formatter into a suspend call to format the
 * save-up-to amount.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import kotlin.math.roundToInt

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.domain.model.ListedBusiness
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePromotion
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceVariant
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.resources.text.textResource

internal fun ListedBusiness.highlightBadges(
    config: ListingDisplayConfig,
): ImmutableList<HighlightBadge> = buildList {
    // A null, zero or negative rate adds no badge, so a rate of 0 shows nothing while a rate of 15
    // gives Discount(15).
    business.maxDiscountRate?.takeIf { it > 0 }?.let { rate ->
        add(HighlightBadge.Discount(rate))
    }
    // Both the config switch and the business's acceptance must be true, or no gift card badge
    // appears.
    if (config.giftCardsEnabled && business.acceptsQuameraGiftCards) {
        add(HighlightBadge.GiftCards)
    }
    if (business.acceptsQuameraPay) {
        add(
            if (config.quameraPayCashback) HighlightBadge.QuameraPayCashback
            else HighlightBadge.QuameraPay,
        )
        // Klarna appears only next to a Quamera Pay badge, and only when the config enables it.
        if (config.klarnaEnabled) add(HighlightBadge.Klarna)
    }
    if (business.isRecommended) {
        add(recommendedBadge(this@highlightBadges))
    }
}.toImmutableList()

internal fun ListedBusiness.businessServiceBadges(): ImmutableList<BusinessServiceBadge> = buildList {
    if (business.hasTravelingServices) add(BusinessServiceBadge.MOBILE)
    if (business.hasOnlineServices) add(BusinessServiceBadge.ONLINE)
}.toImmutableList()

internal suspend fun SearchService.serviceBadges(
    currencyFormatter: CurrencyFormatter,
): ImmutableList<ServiceBadge> {
    // Discount of the first variant that has a non-constant promotion
    val saveUpTo = variants.firstNotNullOfOrNull { it.saveUpToDiscount(currencyFormatter) }
    return buildList {
        saveUpTo?.let { add(ServiceBadge.SaveUpTo(it)) }
        when {
            isOnlineService -> add(ServiceBadge.Online)
            isTravelingService -> add(ServiceBadge.Mobile)
        }
        if (addonsAvailable) add(ServiceBadge.AddOns)
    }.toImmutableList()
}

internal suspend fun SearchServiceVariant.saveUpToDiscount(
    currencyFormatter: CurrencyFormatter,
): String? {
    val promo = promotion ?: return null
    if (promo.isConstant) return null
    // Rate discounts are rounded to a whole percent, so 12.5 becomes "13%". Any other discount
    // type is formatted as a currency amount in major units.
    return if (promo.discountType == SearchServicePromotion.DiscountType.RATE) {
        "${promo.discountAmount.roundToInt()}%"
    } else {
        currencyFormatter.formatMajor(promo.discountAmount)
    }
}

/**
 * Returns null unless the business is promoted and has a non-empty label. An empty hint is passed
 * on as null.
 */
internal fun ListedBusiness.promotedLabel(): PromotedLabelParams? {
    if (!business.promoted) return null
    val label = promotedLabels?.promotedLabel.orEmpty()
    if (label.isEmpty()) return null
    val hint = promotedLabels?.promotedHint.orEmpty().ifEmpty { null }
    return PromotedLabelParams(label = label, hint = hint)
}

/**
 * A missing or empty recommended label falls back to the bundled string resource. An empty hint
 * becomes null.
 */
private fun recommendedBadge(listedBusiness: ListedBusiness): HighlightBadge.Recommended {
    val label = listedBusiness.promotedLabels?.recommendedLabel.orEmpty()
    return HighlightBadge.Recommended(
        label = if (label.isEmpty()) textResource(R.string.recommended) else textResource(label),
        hint = listedBusiness.promotedLabels?.recommendedHint.orEmpty().ifEmpty { null },
    )
}
