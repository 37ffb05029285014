package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName
import net.quamera.customer.features.searchhub.impl.search.data.model.suggestions.TreatmentDto

/**
 * Container for the `businesses` search response.
 */
internal data class BusinessesResponseDto(
    @SerializedName("businesses")
    val businesses: List<SearchBusinessDto>? = null,
    @SerializedName("businesses_count")
    val businessesCount: Int = 0,
    @SerializedName("b_listings")
    val bListings: List<SearchBusinessDto>? = null,
    @SerializedName("b_listings_count")
    val bListingsCount: Int = 0,
    @SerializedName("promoted_labels")
    val promotedLabels: SearchPromotedLabelsDto? = null,
    @SerializedName("location_details")
    val locationDetails: SearchLocationDetailsDto? = null,
    @SerializedName("treatment")
    val treatment: TreatmentDto? = null,
)
