/*
 * Holds a total and a list of businesses; listings, labels and location details default to empty,
 * zero or null.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchBusinessesResult(
    val total: Int,
    val businesses: List<SearchBusiness>,
    val bListings: List<SearchBusiness> = emptyList(),
    val bListingsCount: Int = 0,
    val promotedLabels: SearchPromotedLabels? = null,
    val locationDetails: SearchLocationDetails? = null,
    val treatmentId: Int? = null,
)
