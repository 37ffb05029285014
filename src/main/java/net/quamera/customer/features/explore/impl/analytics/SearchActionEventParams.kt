/*
 * Holds the values for one search analytics event: a booking source that is always required, and
 * optional fields that default to null. Callers pass only the fields that apply by name. As a data
 * class it gets equals, copy and toString built from these properties.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

data class SearchActionEventParams(
    val bookingSource: AnalyticsConstants.BookingSource,
    val listingId: String? = null,
    val businessesAmount: Int? = null,
    val bListingsAmount: Int? = null,
    val searchType: AnalyticsConstants.SearchType? = null,
    val query: String? = null,
    val whenUsed: Boolean? = null,
    val whereUsed: Boolean? = null,
    val locationType: AnalyticsConstants.LocationType? = null,
    val searchLocationLatLng: String? = null,
    val chosenFilters: String? = null,
    val sortBy: String? = null,
    val businessIndex: Int? = null,
    val businessId: Int? = null,
    val galleryType: String? = null,
    val recommendedTreatmentId: Int? = null,
    val slotsCount: Int? = null,
    val buttonType: String? = null,
    val slotLabel: String? = null,
    val availabilityNumber: Int? = null,
    val photoIndex: Int? = null,
    val photoType: String? = null,
)
