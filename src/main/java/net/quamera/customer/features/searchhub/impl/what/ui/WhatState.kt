/*
 * Immutable state of the What search screen, from which getBody picks the body to render. A blank
 * query selects the landing body of popular services and recent searches, and any other query
 * selects the suggestions body. Each one falls back to Loading while its own load flag is set, and
 * to Blank otherwise.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody
import net.quamera.shared.location.api.model.LocationStatus

data class WhatState(
    /** Search field value. Blank = landing mode. */
    val query: String = "",
    val popularServices: ImmutableList<PopularServiceParams> = persistentListOf(),
    val recentSearches: ImmutableList<SuggestionItemParams> = persistentListOf(),
    /**
     * Suggestions for the current query.
     * Null = no suggestions available yet.
     */
    val suggestions: WhatBody.Suggestions? = null,
    /** True while popular services are loading. */
    val popularServicesLoading: Boolean = false,
    /** True while a suggestions request is in-flight. */
    val suggestionsLoading: Boolean = false,
    val locationStatus: LocationStatus? = null,
) {
    fun getBody(): WhatBody = if (query.isBlank()) landing else searchResults

    /**
     * Content wins over the loading flag: if either list is non-empty, Landing is shown even while
     * popular services are still loading.
     */
    private val landing: WhatBody
        get() = when {
            popularServices.isNotEmpty() || recentSearches.isNotEmpty() ->
                WhatBody.Landing(popularServices = popularServices, recentSearches = recentSearches)
            popularServicesLoading -> WhatBody.Loading
            else -> WhatBody.Blank
        }

    private val searchResults: WhatBody
        get() = when {
            // For example, query "cut" with suggestions null gives Loading while
            // suggestionsLoading is true and Blank once it is false.
            suggestions == null -> if (suggestionsLoading) WhatBody.Loading else WhatBody.Blank
            // Once suggestions are non-null the loading flag is no longer read, so an empty result
            // gives NoResults even during a new request.
            suggestions.isEmpty -> WhatBody.NoResults
            else -> suggestions
        }
}
