package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.lifecycle.redux.Reducer

internal object SearchHubReducer : Reducer<SearchHubState, SearchHubResult> {

    /**
     * whereClearAvailable holds only while a Manual location is selected and a GPS location is
     * known. Each result that changes one of these recomputes it from its new value and the
     * other's stored value.
     */
    override fun reduce(
        state: SearchHubState,
        result: SearchHubResult,
    ): SearchHubState = when (result) {
        is SearchHubResult.WhatUpdated -> state.copy(
            whatText = result.text,
            selectedWhat = result.selection,
        )
        is SearchHubResult.LocationUpdated -> state.copy(
            whereText = result.text,
            selectedLocation = result.location,
            whereClearAvailable = result.location is SearchLocation.Manual &&
                state.currentGpsLocation != null,
        )
        is SearchHubResult.UserLocationUpdated -> state.copy(userLocation = result.coordinate)
        is SearchHubResult.CurrentGpsLocationUpdated -> state.copy(
            currentGpsLocation = result.location,
            whereClearAvailable = state.selectedLocation is SearchLocation.Manual &&
                result.location != null,
        )
        is SearchHubResult.RecentSearchesUpdated -> state.copy(recentSearches = result.items)
        is SearchHubResult.PopularServicesUpdated -> state.copy(popularServices = result.items)
    }
}
