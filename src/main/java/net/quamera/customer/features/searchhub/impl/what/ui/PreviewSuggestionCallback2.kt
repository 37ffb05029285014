/*
 * Second singleton suggestion callback, equally inert: every suggestion passed in is simply
 * discarded.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal object PreviewSuggestionCallback2 : (SuggestionItemParams) -> Unit {
    override fun invoke(params: SuggestionItemParams) = Unit
}
