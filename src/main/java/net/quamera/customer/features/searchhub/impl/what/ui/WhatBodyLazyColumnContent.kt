/*
 * Fills a LazyListScope from the current WhatBody: Loading and NoResults each add a single item,
 * Blank adds nothing, Landing goes to landingList with the recent-search and popular-service
 * callbacks, and Suggestions goes to suggestionsList with the suggestion callback. As a
 * (LazyListScope) -> Unit it can be passed where lazy-list content with that receiver is expected,
 * and it rebuilds the items from the body it was constructed with.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import androidx.compose.foundation.lazy.LazyListScope
import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody

internal class WhatBodyLazyColumnContent(
    private val body: WhatBody,
    private val onRecentSearchClick: (SuggestionItemParams) -> Unit,
    private val onPopularServiceClick: (PopularServiceParams) -> Unit,
    private val onSuggestionClick: (SuggestionItemParams) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val lazyColumn = scope
        when (body) {
            WhatBody.Loading -> {
                lazyColumn.item { WhatLoadingContent() }
            }

            // Blank contributes no items, so the list is empty in this state.
            WhatBody.Blank -> Unit

            is WhatBody.Landing -> lazyColumn.landingList(
                body.popularServices,
                body.recentSearches,
                onRecentSearchClick,
                onPopularServiceClick
            )

            is WhatBody.Suggestions -> lazyColumn.suggestionsList(
                body,
                onSuggestionClick
            )

            WhatBody.NoResults -> {
                lazyColumn.item { WhatNoResultsContent() }
            }
        }
    }
}
