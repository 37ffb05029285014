/*
 * Exposes suggestion keying as a function object: each suggestion's key is whatever its getLazyKey
 * extension returns, computed again on every call.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.getLazyKey

internal object SuggestionLazyKey : (SuggestionItemParams) -> Any {
    override fun invoke(item: SuggestionItemParams): Any = item.getLazyKey()
}
