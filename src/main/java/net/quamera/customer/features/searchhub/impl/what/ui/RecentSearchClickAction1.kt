/*
 * Captures one recent-search suggestion with its click callback; invoking this no-argument action
 * sends the captured suggestion onward.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class RecentSearchClickAction1(
    private val onRecentSearchClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams
) : () -> Unit {
    override fun invoke() {
        onRecentSearchClick(params)
    }
}
