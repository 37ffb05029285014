package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

/**
 * Click handler for a single suggestion, bound to its params.
 */
internal class SuggestionClick(
    private val onSuggestionClick: (SuggestionItemParams) -> Unit,
    private val params: SuggestionItemParams.BListing,
) : () -> Unit {
    /**
     * Params are fixed at construction, so every call forwards the same listing to the shared
     * callback.
     */
    override fun invoke() = onSuggestionClick(params)
}
