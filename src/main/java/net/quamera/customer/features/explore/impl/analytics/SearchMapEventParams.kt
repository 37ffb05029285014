/*
 * Collects the parameters a map analytics event may carry, as one immutable value.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Repeats the SearchMapContext fields with the same names and types. It adds bookingSource, which
 * has no default and must be passed along with isCurrentLocation, and zoom, bounds, result and pin
 * fields that stay null unless set.
 */
internal data class SearchMapEventParams(
    val bookingSource: AnalyticsConstants.BookingSource,
    val listingId: String? = null,
    val isCurrentLocation: Boolean,
    val query: String? = null,
    val categoryId: Int? = null,
    val treatmentId: Int? = null,
    val searchDate: String? = null,
    val chosenFilters: String? = null,
    val sortBy: String? = null,
    val locationType: String? = null,
    val searchLocationLatLng: String? = null,
    val redoSearch: Boolean? = null,
    val northEast: String? = null,
    val southWest: String? = null,
    val zoomLevel: Double? = null,
    val resultsCount: Int? = null,
    val pinType: String? = null,
    val businessId: Int? = null,
    val clusterSize: Int? = null
)
