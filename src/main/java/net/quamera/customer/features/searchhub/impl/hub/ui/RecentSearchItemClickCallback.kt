/*
 * Works the same way as RecentSearchClickCallback: calling this zero-argument function passes the
 * captured suggestion to the captured handler.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class RecentSearchItemClickCallback(
    private val onRecentSearchClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams,
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(params)
    }
}
