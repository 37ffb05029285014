/*
 * Holds the search hub screen's immutable UI state: the typed What text, the Where label, recent
 * searches, popular services, locations and current selections. Every field has a default, so
 * SearchHubState() is an empty screen and updates go through copy.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource

/**
 * whereClearAvailable is stored apart from whereText, so nothing here keeps the two in step.
 */
data class SearchHubState(
    val whatText: String = "",
    val whereText: TextResource = emptyTextResource(),
    val whereClearAvailable: Boolean = false,
    val recentSearches: List<SuggestionItemParams> = emptyList(),
    val popularServices: List<PopularServiceParams> = emptyList(),
    val userLocation: Coordinates? = null,
    val currentGpsLocation: SearchLocation.Gps? = null,
    val selectedWhat: WhatSelection? = null,
    val selectedLocation: SearchLocation? = null,
)
