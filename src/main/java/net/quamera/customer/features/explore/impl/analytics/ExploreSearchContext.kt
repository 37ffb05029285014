/*
 * Immutable snapshot of an explore search, used for analytics. Every field defaults to null, so a
 * context can be built with only the values known at that point.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

data class ExploreSearchContext(
    val listingId: String? = null,
    val searchType: AnalyticsConstants.SearchType? = null,
    val query: String? = null,
    val whenUsed: Boolean? = null,
    val whereUsed: Boolean? = null,
    val locationType: AnalyticsConstants.LocationType? = null,
    val searchLocationLatLng: String? = null,
    val chosenFilters: String? = null,
    val sortBy: String? = null,
    val recommendedTreatmentId: Int? = null,
)
