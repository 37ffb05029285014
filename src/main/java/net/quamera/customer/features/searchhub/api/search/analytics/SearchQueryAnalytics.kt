/*
 * Declares one reporting call for search-hub analytics, pairing a screen name and event action
 * with the current SearchQueryContext.
 */
package net.quamera.customer.features.searchhub.api.search.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

/**
 * Contract for search-hub analytics reporting.
 */
interface SearchQueryAnalytics {
    /**
     * Trailing ids and location query default to null, so callers pass only those the event needs.
     */
    fun report(
        screenName: FirebaseScreenNameContainer,
        eventAction: FirebaseEventActionContainer,
        context: SearchQueryContext,
        businessId: Int? = null,
        treatmentId: Int? = null,
        locationQuery: String? = null
    )
}
