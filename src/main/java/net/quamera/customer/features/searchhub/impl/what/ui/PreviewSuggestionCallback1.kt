/*
 * A singleton suggestion callback that takes any suggestion and does nothing with it.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

internal object PreviewSuggestionCallback1 : (SuggestionItemParams) -> Unit {
    override fun invoke(params: SuggestionItemParams) = Unit
}
