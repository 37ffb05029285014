/*
 * Binds one treatment suggestion to the suggestion-click callback; invoking it forwards that
 * treatment, typed as a general suggestion.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal class TreatmentSuggestionClickAction(
    private val onSuggestionClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams.Treatment
) : () -> Unit {
    override fun invoke() {
        onSuggestionClick(params)
    }
}
