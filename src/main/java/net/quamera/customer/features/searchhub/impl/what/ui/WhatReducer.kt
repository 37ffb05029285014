/*
 * Folds each result into a copy of the state, changing only the fields that result owns. Each load
 * has a Requested result that sets its loading flag, and Loaded or Failed results that clear it.
 * For QueryChanged, a loading flag that is true stays true for "ab" and becomes false for "".
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.shared.lifecycle.redux.Reducer

val WhatReducer: Reducer<WhatState, WhatResult> = Reducer { state, result ->
    when (result) {
        // Suggestions stay loading only while the new query is not blank.
        is WhatResult.QueryChanged -> state.copy(
            query = result.query,
            suggestionsLoading = state.suggestionsLoading && !result.query.isBlank(),
        )
        WhatResult.SuggestionsRequested -> state.copy(
            suggestionsLoading = true,
        )
        is WhatResult.SuggestionsLoaded -> state.copy(
            suggestionsLoading = false,
            suggestions = result.suggestions,
        )
        // A failure clears only the flag, so the last loaded suggestions stay; popular services
        // behave the same way.
        WhatResult.SuggestionsFailed -> state.copy(
            suggestionsLoading = false,
        )
        WhatResult.PopularServicesRequested -> state.copy(popularServicesLoading = true)
        is WhatResult.PopularServicesLoaded -> state.copy(
            popularServicesLoading = false,
            popularServices = result.services,
        )
        WhatResult.PopularServicesFailed -> state.copy(popularServicesLoading = false)
        is WhatResult.RecentSearchesChanged -> state.copy(recentSearches = result.searches)
        is WhatResult.LocationStatusChanged -> state.copy(locationStatus = result.status)
    }
}
