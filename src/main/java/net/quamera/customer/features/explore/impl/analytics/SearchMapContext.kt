/*
 * Carries the search state that map analytics events describe, as one immutable value.
 */
package net.quamera.customer.features.explore.impl.analytics

/**
 * Only isCurrentLocation lacks a default, so every construction must pass it.
 */
data class SearchMapContext(
    val listingId: String? = null,
    val isCurrentLocation: Boolean,
    val query: String? = null,
    val categoryId: Int? = null,
    val treatmentId: Int? = null,
    val searchDate: String? = null,
    val chosenFilters: String? = null,
    val sortBy: String? = null,
    val locationType: String? = null,
    val searchLocationLatLng: String? = null
)
