/*
 * Sealed set of update values, each carrying new data for one part of the search hub: popular
 * services, query, location, GPS position, coordinates or recent searches; a when over it can be
 * exhaustive.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.resources.text.TextResource

sealed interface SearchHubResult {
    data class PopularServicesUpdated(val items: List<PopularServiceParams>) : SearchHubResult
    /**
     * The selection may be null while the text is always present.
     */
    data class WhatUpdated(val selection: WhatSelection?, val text: String) : SearchHubResult

    data class LocationUpdated(
        val location: SearchLocation?,
        val text: TextResource,
    ) : SearchHubResult

    /**
     * Typed to the Gps subtype of SearchLocation, so no other location kind fits; null is allowed.
     */
    data class CurrentGpsLocationUpdated(val location: SearchLocation.Gps?) : SearchHubResult
    data class UserLocationUpdated(val coordinate: Coordinates?) : SearchHubResult
    data class RecentSearchesUpdated(val items: List<SuggestionItemParams>) : SearchHubResult
}
