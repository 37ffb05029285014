/*
 * Turns user actions on the location-choosing screen into search-query analytics events. Every
 * public method forwards to the private report with its own event action, and report sends the
 * event under the CHOOSE_LOCATION screen name. The event context is a copy of the injected entry
 * data's search, with the location id, user location and recent-searches count replaced on each
 * call. The entry data is only read here, so all events from one instance share the same base
 * context.
 */
package net.quamera.customer.features.searchhub.impl.where.analytics

import javax.inject.Inject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryScreenName
import net.quamera.shared.location.api.model.Coordinates

/**
 * The event context starts from entryData.search, so callers pass only what the screen changed:
 * the typed query, the list size and an optional device location.
 */
class WhereAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    private val entryData: WhereEntryDataObject,
) {

    /**
     * No query is sent when the view opens, and the location id stays the one the screen was
     * entered with.
     */
    fun reportViewOpened(recentLocationsCount: Int, userLocation: Coordinates? = null) {
        report(
            eventAction = CustomerSearchQueryEventAction.VIEW_OPENED,
            recentLocationsCount = recentLocationsCount,
            userLocation = userLocation
        )
    }

    /**
     * Back, cancel and enable-location do not pass searchLocationId. They report the entry's
     * location id, not anything picked on screen.
     */
    fun reportBackClicked(
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.BACK_CLICKED,
            recentLocationsCount = recentLocationsCount,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    fun reportCancelClicked(
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.CANCEL_CLICKED,
            recentLocationsCount = recentLocationsCount,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    fun reportEnableLocationClicked(
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.ENABLE_LOCATION_CLICKED,
            recentLocationsCount = recentLocationsCount,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    /**
     * Passes null explicitly, so the event carries no location id even when the screen was entered
     * with one.
     */
    fun reportCurrentLocationClicked(
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.CURRENT_LOCATION_CLICKED,
            recentLocationsCount = recentLocationsCount,
            searchLocationId = null,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    /**
     * A null id is sent as null here and does not fall back to the entry's id.
     */
    fun reportRecentLocationClicked(
        searchLocationId: Int?,
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.RECENT_LOCATION_CLICKED,
            recentLocationsCount = recentLocationsCount,
            searchLocationId = searchLocationId,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    fun reportSpecifiedLocationClicked(
        searchLocationId: Int?,
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.SPECIFIED_LOCATION_CLICKED,
            recentLocationsCount = recentLocationsCount,
            searchLocationId = searchLocationId,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    fun reportSearchClicked(
        searchLocationId: Int?,
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.SEARCH_CLICKED,
            recentLocationsCount = recentLocationsCount,
            searchLocationId = searchLocationId,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    /**
     * As with current location, the location id is cleared explicitly rather than taken from the
     * entry.
     */
    fun reportNoHintsFound(
        locationQuery: String?,
        recentLocationsCount: Int,
        userLocation: Coordinates? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.NO_HINTS_FOUND,
            recentLocationsCount = recentLocationsCount,
            searchLocationId = null,
            locationQuery = locationQuery,
            userLocation = userLocation
        )
    }

    private fun report(
        eventAction: CustomerSearchQueryEventAction,
        recentLocationsCount: Int,
        searchLocationId: Int? = entryData.search.searchLocationId,
        locationQuery: String? = null,
        userLocation: Coordinates? = null,
    ) {
        searchQueryAnalytics.report(
            screenName = CustomerSearchQueryScreenName.CHOOSE_LOCATION,
            eventAction = eventAction,
            context = entryData.search.copy(
                searchLocationId = searchLocationId,
                userLocation = userLocation ?: entryData.search.userLocation,
                recentSearchesNumber = recentLocationsCount,
            ),
            locationQuery = locationQuery,
        )
    }
}
