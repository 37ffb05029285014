/*
 * Maps UI suggestion variants back to the search API's SearchSuggestion models and derives a
 * per-variant string key.
 */
package net.quamera.customer.features.searchhub.impl.search.ui.model

import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment

internal fun SuggestionItemParams.toSearchSuggestion(): SearchSuggestion {
    // Styling is dropped: only title.text, the plain characters, reaches the API model.
    return when (this) {
        is SuggestionItemParams.Treatment ->
            Treatment(id, title.text)

        is SuggestionItemParams.Business ->
            Business(
                id,
                title.text,
                address,
                imageUrl
            )

        is SuggestionItemParams.BListing ->
            BListing(
                id,
                title.text,
                address,
                imageUrl
            )
    }
}

/**
 * Prefixing the kind keeps keys unique across variants: a Business and a BListing with id 7 give
 * business:7 and b_listing:7.
 */
internal val SuggestionItemParams.lazyKey: String
    get() = when (this) {
        is SuggestionItemParams.Treatment -> "treatment:$id"
        is SuggestionItemParams.Business -> "business:$id"
        is SuggestionItemParams.BListing -> "b_listing:$id"
    }
