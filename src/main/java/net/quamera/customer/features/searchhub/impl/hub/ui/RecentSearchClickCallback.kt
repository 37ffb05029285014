/*
 * Binds one suggestion to a handler, giving a no-argument callback that calls the handler with
 * that suggestion on every invocation.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class RecentSearchClickCallback(
    private val onRecentSearchClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams,
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(params)
    }
}
