/*
 * Lets a caller that expects a (SuggestionItemParams) -> Unit handler send clicks through a single
 * (SearchHubIntent) -> Unit entry point, building a new intent on every call.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

/**
 * Forwards a recent search click to [onAction] as [SearchHubIntent.RecentSearchClick].
 */
internal class RecentSearchClickAction(
    private val onAction: (SearchHubIntent) -> Unit,
) : (SuggestionItemParams) -> Unit {
    override fun invoke(query: SuggestionItemParams) {
        onAction(SearchHubIntent.RecentSearchClick(item = query))
    }
}
