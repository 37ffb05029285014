package net.quamera.customer.features.explore.impl.ui.listing

import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceVariant
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

// Maximum number of photo thumbnails shown per service
private const val MaxPhotoThumbnails = 3

// Maximum number of services listed per business
private const val MaxServicesPerBusiness = 3

/**
 * Services for a business listing: flattened across treatment categories, taking only
 * services with at least one variant.
 */
internal fun SearchBusiness.listedServices(): List<SearchService> =
    treatmentCategories
        .flatMap { it.services }
        .filter { it.variants.isNotEmpty() }
        .take(MaxServicesPerBusiness)

/**
 * Maps a [SearchService] to UI-ready params: derives title per variant, badges, photos, duration text.
 */
internal suspend fun SearchService.toListedServiceParams(
    currencyFormatter: CurrencyFormatter,
): ListedServiceParams {
    // Add-ons count as images even with no photos, and hasImages also makes isClickable true
    // below.
    val hasImages = photos.isNotEmpty() || addonsAvailable
    // Savings labels are computed only for multi-variant services with at least one variant
    // that has no promotion.
    val hasUnpromotedVariant = variants.size > 1 && variants.any { it.promotion == null }
    return ListedServiceParams(
        service = this,
        name = name,
        badges = serviceBadges(currencyFormatter),
        description = description,
        photoUrls = photos.take(MaxPhotoThumbnails).mapNotNull { photo ->
            ThumbnailsUtils.getThumbnailImageUrl(
                imageUrl = photo.url,
                type = ThumbnailsUtils.ThumbnailType.IMAGE_SMALL,
            )
        }.toImmutableList(),
        hasMoreDetails = hasImages,
        isClickable = !description.isNullOrEmpty() || hasImages,
        variants = variants.mapIndexed { index, variant ->
            val title = titleAt(index)
            // When this condition fails, every variant gets a null discount, not just the promoted
            // ones.
            val discount = if (hasUnpromotedVariant) {
                variant.saveUpToDiscount(currencyFormatter)
            } else {
                null
            }
            variant.toListedVariantParams(
                title = title,
                discount = discount,
            )
        }.toImmutableList(),
    )
}

/** Single-variant services show the service name; otherwise the variant label or a numbered option title. */
private fun SearchService.titleAt(index: Int): TextResource =
    when {
        // A single variant always takes the service name and ignores its label. Otherwise a null
        // or blank label falls back to a 1-based option number, so index 1 becomes option 2.
        variants.size == 1 -> textResource(name)
        else -> variants[index].label?.takeIf { it.isNotBlank() }?.let(::textResource)
            ?: textResource(R.string.business_details_services_options_template, index + 1)
    }

private fun SearchServiceVariant.toListedVariantParams(
    title: TextResource,
    discount: String?,
): ListedVariantParams {
    // Only a constant promotion replaces the price, and then the regular price moves to
    // previousPrice, e.g. 40 zł shown next to 55 zł. Without one, price is the regular price or an
    // empty string, and previousPrice is null.
    val promotionPrice = constantPromotionPrice()
    return ListedVariantParams(
        variantId = id,
        title = title,
        price = promotionPrice ?: servicePrice.orEmpty(),
        previousPrice = servicePrice.takeIf { promotionPrice != null },
        duration = duration?.toDurationText(),
        omnibusPrice = omnibusPrice,
        discount = discount,
    )
}

/**
 * Returns the formatted promotion price only for a constant promotion on this variant.
 *
 * Only constant promotions override the price and keep the regular price as the previous one.
 */
private fun SearchServiceVariant.constantPromotionPrice(): String? {
    val activePromotion = promotion ?: return null
    // Non-constant promotions yield null, which leaves the regular price in place.
    if (!activePromotion.isConstant) return null
    return activePromotion.formattedPrice
}
