/*
 * Lists every state change the processor can send to WhatReducer: a query edit, Requested, Loaded
 * and Failed steps for suggestions and for popular services, and updates from the recent-searches
 * and location observers.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody
import net.quamera.shared.location.api.model.LocationStatus

sealed interface WhatResult {
    data class QueryChanged(val query: String) : WhatResult
    data object SuggestionsRequested : WhatResult
    data class SuggestionsLoaded(val suggestions: WhatBody.Suggestions) : WhatResult
    data object SuggestionsFailed : WhatResult
    data object PopularServicesRequested : WhatResult
    data class PopularServicesLoaded(val services: ImmutableList<PopularServiceParams>) : WhatResult
    data object PopularServicesFailed : WhatResult
    data class RecentSearchesChanged(val searches: ImmutableList<SuggestionItemParams>) : WhatResult
    /**
     * Carries any location status, not only Available; readers take coordinates only from
     * Available.
     */
    data class LocationStatusChanged(val status: LocationStatus) : WhatResult
}
