/*
 * Holds one listing's id, total, bListingsCount, optional location details and an optional
 * treatment id, which defaults to null.
 */
package net.quamera.customer.features.explore.impl.domain.model

import net.quamera.customer.features.searchhub.api.search.model.SearchLocationDetails

public data class ListingDetails(
    val listingId: String,
    val total: Int,
    val bListingsCount: Int,
    val locationDetails: SearchLocationDetails?,
    val treatmentId: Int? = null,
)
