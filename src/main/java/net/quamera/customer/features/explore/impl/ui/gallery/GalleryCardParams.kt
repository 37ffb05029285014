package net.quamera.customer.features.explore.impl.ui.gallery

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.explore.impl.ui.listing.HighlightBadge
import net.quamera.customer.features.explore.impl.ui.listing.PromotedLabelParams
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.ui.listing.ReviewsParams

/**
 * Per-card UI params for the Explore gallery row.
 */
data class GalleryCardParams(
    val listingKey: String,
    val position: Int,
    val business: SearchBusiness,
    val businessName: String,
    val businessAddress: String,
    val imageUrl: String,
    val reviewsParams: ReviewsParams?,
    val awardText: String?,
    val highlightBadges: ImmutableList<HighlightBadge>,
    val promotedLabel: PromotedLabelParams?,
)
