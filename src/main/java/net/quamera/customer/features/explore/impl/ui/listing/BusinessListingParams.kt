package net.quamera.customer.features.explore.impl.ui.listing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.ui.listing.ReviewsParams

/**
 * UI params for business listing item.
 * Created from ListedBusiness (domain model).
 */
@Suppress("unused")
internal data class BusinessListingParams(
    /** Composite key for list item identification: "position_businessId" */
    val listingKey: String,
    /** Position in the listing */
    val position: Int,
    /** Full business domain model */
    val business: SearchBusiness,
    /** Business name */
    val businessName: String,
    /** Pre-formatted address with distance (e.g., "5 km • 123 Main St") */
    val businessAddress: String,
    /** Business photos as pre-transformed parameters */
    val photos: ImmutableList<BusinessPhotoParams>,
    /** Reviews data for display */
    val reviewsParams: ReviewsParams?,
    /** Award/recognition text */
    val awardText: String?,
    /** Pre-transformed services */
    val services: ImmutableList<ListedServiceParams>,
    /** Highlight badges */
    val highlightBadges: ImmutableList<HighlightBadge>,
    /** Business service badges */
    val businessServiceBadges: ImmutableList<BusinessServiceBadge>,
    /** Promoted label (null if not promoted) */
    val promotedLabel: PromotedLabelParams?,
) {
    /** Image URLs extracted from photos */
    val imageUrls: ImmutableList<String> = photos.map { it.url }.toImmutableList()
}
