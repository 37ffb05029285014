/*
 * Binds one business suggestion to the suggestion-click callback, so invoking it with no arguments
 * forwards exactly that suggestion.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class BusinessSuggestionClickAction(
    private val onSuggestionClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams.Business
) : () -> Unit {
    override fun invoke() {
        onSuggestionClick(params)
    }
}
