/*
 * Wraps the lazyKey extension as a singleton function object that returns each suggestion's key,
 * which may be null.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams
import net.quamera.customer.features.searchhub.impl.search.ui.model.lazyKey

internal object SuggestionLazyKey : (SuggestionItemParams) -> Any? {
    override fun invoke(params: SuggestionItemParams): Any? = params.lazyKey
}
