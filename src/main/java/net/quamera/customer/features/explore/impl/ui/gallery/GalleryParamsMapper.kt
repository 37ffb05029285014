/*
 * Turns the Explore screen state into the UI params for the gallery row. The public extension
 * unwraps the gallery and its display config, then maps each listed business to one card. The same
 * config is passed to every card for address and badge formatting.
 */
package net.quamera.customer.features.explore.impl.ui.gallery

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.explore.impl.domain.model.ExploreGallery
import net.quamera.customer.features.explore.impl.domain.model.ListedBusiness
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.addressWithDistance
import net.quamera.customer.features.explore.impl.ui.listing.highlightBadges
import net.quamera.customer.features.explore.impl.ui.listing.imageUrls
import net.quamera.customer.features.explore.impl.ui.listing.promotedLabel
import net.quamera.customer.ui.listing.ReviewsParams

/**
 * Pure mapping `ExploreState → GalleryParams?`; returns null when the gallery
 * or the display config is missing.
 */
fun ExploreState.toGalleryParams(): GalleryParams? {
    // If either the gallery or the display config is absent, the result is null and no row params
    // are built.
    val gallery = gallery ?: return null
    val displayConfig = displayConfig ?: return null
    return gallery.toGalleryParams(displayConfig)
}

/**
 * Cards keep the order of the businesses list. An empty list still yields params carrying the
 * label.
 */
private fun ExploreGallery.toGalleryParams(config: ListingDisplayConfig): GalleryParams =
    GalleryParams(
        label = label,
        cards = businesses.map { it.toGalleryCardParams(config) }.toImmutableList(),
    )

/**
 * The listing key joins position and business id, so position 2 with id 57 gives "gallery_2_57".
 * The image URL is the first URL, or an empty string when there is none.
 */
private fun ListedBusiness.toGalleryCardParams(config: ListingDisplayConfig): GalleryCardParams =
    GalleryCardParams(
        listingKey = "gallery_${position}_${business.id}",
        position = position,
        business = business,
        businessName = business.name,
        businessAddress = business.addressWithDistance(config),
        imageUrl = imageUrls().firstOrNull().orEmpty(),
        reviewsParams = ReviewsParams.create(business.rating, business.reviewsCount),
        awardText = business.awardText,
        highlightBadges = galleryHighlightBadges(config),
        promotedLabel = promotedLabel(),
    )

// SelectedForYou goes first, followed by the regular highlight badges.
private fun ListedBusiness.galleryHighlightBadges(
    config: ListingDisplayConfig,
): ImmutableList<HighlightBadge> = buildList {
    // This badge is added only when flagged, and it always comes before the config-driven badges.
    if (business.isSelectedForYou) add(HighlightBadge.SelectedForYou)
    addAll(highlightBadges(config))
}.toImmutableList()
