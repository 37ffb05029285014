/*
 * Builds the listing item's UI params from a ListedBusiness. Photos come from business images and
 * service photos as cover-sized thumbnails, falling back to the primary category image. The
 * address line gets the formatted distance when one exists. imageUrls reuses the photo path with
 * no services, so it returns only business-image URLs or the category fallback.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.domain.model.ListedBusiness
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.ui.listing.ReviewsParams
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.utils.strings.formatDistance
import net.quamera.shared.utils.strings.formatValues

/**
 * Maps ListedBusiness (domain model) to BusinessListingParams (UI params).
 */
internal suspend fun ListedBusiness.toListingParams(
    config: ListingDisplayConfig,
    currencyFormatter: CurrencyFormatter,
    services: List<SearchService> = business.listedServices(),
): BusinessListingParams {
    val params = this
    val business = params.business

    // listingKey combines position and id, so the same business at two positions still gets two
    // distinct keys.
    return BusinessListingParams(
        listingKey = "${params.position}_${business.id}",
        position = params.position,
        business = business,
        businessName = business.name,
        businessAddress = business.addressWithDistance(config),
        photos = params.photos(services).toImmutableList(),
        reviewsParams = ReviewsParams.create(business.rating, business.reviewsCount),
        awardText = business.awardText,
        services = services
            .map { service -> service.toListedServiceParams(currencyFormatter) }
            .toImmutableList(),
        highlightBadges = params.highlightBadges(config),
        businessServiceBadges = params.businessServiceBadges(),
        promotedLabel = params.promotedLabel(),
    )
}

/**
 * Extracts all image URLs from ListedBusiness, without service photos.
 */
fun ListedBusiness.imageUrls(): List<String> {
    // With no services, only business images (or the category fallback) contribute.
    return photos(services = emptyList()).map { it.url }
}

/**
 * Extracts business photos as pre-transformed params.
 * Falls back to the primary category image when there are no photos.
 */
private fun ListedBusiness.photos(services: List<SearchService>): List<BusinessPhotoParams> {
    // A business image is typed COVER only when its raw URL equals coverUrl; every other image is
    // INSPIRATION.
    val imagePhotos = business.imageUrls.mapNotNull { url ->
        thumbnailPhoto(
            url = url,
            type = if (url == business.coverUrl) BusinessPhotoType.COVER else BusinessPhotoType.INSPIRATION,
        )
    }
    val servicePhotos = services
        .flatMap { it.photos }
        .mapNotNull { photo -> thumbnailPhoto(photo.url, BusinessPhotoType.SERVICE) }

    // Business images come before service photos, so when the same thumbnail URL appears in both,
    // distinctBy keeps the COVER or INSPIRATION entry. The category fallback is used only when no
    // thumbnail survives.
    return (imagePhotos + servicePhotos)
        .distinctBy { it.url }
        .ifEmpty {
            // The fallback is typed COVER. With no primary category or no usable image, the result
            // is an empty list.
            primaryCategory
                ?.imageUrl()
                ?.let { BusinessPhotoParams(url = it, type = BusinessPhotoType.COVER) }
                ?.let(::listOf)
                .orEmpty()
        }
}

private fun thumbnailPhoto(url: String, type: BusinessPhotoType): BusinessPhotoParams? {
    // A URL with no thumbnail returned is dropped rather than shown unscaled.
    val thumbUrl = url.coverThumbnailUrl() ?: return null
    return BusinessPhotoParams(url = thumbUrl, type = type)
}

/**
 * The cover thumbnail wins; otherwise a non-empty placeholder is used as it is, without thumbnail
 * conversion.
 */
private fun Category.imageUrl(): String? = cover
    .coverThumbnailUrl()
    ?: placeholder?.takeIf { it.isNotEmpty() }

private fun String?.coverThumbnailUrl(): String? {
    return ThumbnailsUtils.getThumbnailImageUrl(this, ThumbnailsUtils.ThumbnailType.COVER)
}

fun SearchBusiness.addressWithDistance(config: ListingDisplayConfig): String = buildString {
    val address = address.orEmpty()
    // When there is no distance, only the address is appended.
    distance
        ?.let { formatDistance(distanceValue = it, distanceInMiles = config.distanceInMiles) }
        ?.also { distance -> append(formatValues(distance, address, separator = "\u2022", skipEmpty = true)) }
        ?: append(address)
}
