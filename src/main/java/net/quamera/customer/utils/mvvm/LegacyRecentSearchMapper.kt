package net.quamera.customer.utils.mvvm

import net.quamera.customer.features.searchhub.api.search.model.BListing
import net.quamera.customer.features.searchhub.api.search.model.Business
import net.quamera.customer.features.searchhub.api.search.model.SearchSuggestion
import net.quamera.customer.features.searchhub.api.search.model.Treatment
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem

/**
 * Returns null for items that cannot be shown: id of zero or less, null or empty name, no type,
 * or a category, which has no suggestion model here.
 * Callers must expect null.
 */
fun SearchSuggestedItem.toDomain(): SearchSuggestion? {
    if (id <= 0) return null
    val safeName = name?.takeIf { it.isNotEmpty() } ?: return null
    return when (type) {
        null, SearchQueryHintsSuggestionType.CATEGORY -> null
        SearchQueryHintsSuggestionType.TREATMENT -> Treatment(id = id, name = safeName)
        // Business and BListing carry address and image, while Treatment keeps only id and name.
        SearchQueryHintsSuggestionType.BUSINESS ->
            Business(id = id, name = safeName, address = address, imageUrl = imageUrl)

        SearchQueryHintsSuggestionType.B_LISTING ->
            BListing(id = id, name = safeName, address = address, imageUrl = imageUrl)
    }
}
