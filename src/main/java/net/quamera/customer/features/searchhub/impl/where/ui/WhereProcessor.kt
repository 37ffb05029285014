package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.impl.where.analytics.WhereAnalytics

/**
 * Each helper forwards the same three state fields. historyCount is the number of recent
 * locations, so it is 0 when the list is empty.
 */
internal fun WhereAnalytics.reportBackClicked(state: WhereState) = reportBackClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportCancelClicked(state: WhereState) = reportCancelClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportEnableLocationClicked(state: WhereState) = reportEnableLocationClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportCurrentLocationClicked(state: WhereState) = reportCurrentLocationClicked(
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

/**
 * A null searchLocationId is passed through unchanged as locationId.
 */
internal fun WhereAnalytics.reportRecentLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportRecentLocationClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportSpecifiedLocationClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSpecifiedLocationClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)

internal fun WhereAnalytics.reportSearchClicked(
    searchLocationId: Int?,
    state: WhereState,
) = reportSearchClicked(
    locationId = searchLocationId,
    locationQuery = state.query,
    historyCount = state.recentLocations.size,
    coordinates = state.userLocation,
)
