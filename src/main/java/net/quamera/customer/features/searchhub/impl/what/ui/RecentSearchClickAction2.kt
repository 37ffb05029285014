/*
 * Same behaviour as RecentSearchClickAction1: each invocation passes the stored suggestion to the
 * recent-search callback.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class RecentSearchClickAction2(
    private val onRecentSearchClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(params)
    }
}
