/*
 * Describes one search suggestion row: a display kind with one or two text lines and, for
 * businesses and categories, an optional image URL, plus the query text and a click action. The
 * companion factory converts a data-layer suggested item into one of these kinds, and missing
 * names become empty text.
 */
package net.quamera.customer.views.search

import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem

data class SearchQueryItemParams(
    val type: Type,
    val searchQuery: String? = null,
    val onClick: () -> Unit = { },
) {

    // line2 defaults to null, and Service passes only its text as line1, so a Service's line2 is
    // always null.
    sealed class Type(open val line1: String?, open val line2: String? = null) {
        data class Location(override val line1: String, override val line2: String? = null) : Type(line1, line2)
        data class Business(val imageUrl: String?, override val line1: String, override val line2: String? = null) : Type(line1, line2)
        data class Service(val text: String) : Type(text)
        data class Category(val imageUrl: String?, override val line1: String, override val line2: String? = null) : Type(line1, line2)
    }

    companion object {
        /**
         * TREATMENT becomes Service and CATEGORY becomes Category without an address. Every other
         * type becomes Business with the address as line2, so this factory never yields Location.
         */
        fun create(
            searchSuggestedItem: SearchSuggestedItem,
            searchQuery: String? = null,
            onClick: () -> Unit = { },
        ) = SearchQueryItemParams(
            type = when (searchSuggestedItem.type) {
                SearchQueryHintsSuggestionType.TREATMENT -> Type.Service(searchSuggestedItem.name ?: "")
                SearchQueryHintsSuggestionType.CATEGORY -> Type.Category(
                    imageUrl = searchSuggestedItem.imageUrl,
                    line1 = searchSuggestedItem.name ?: "",
                )
                else -> Type.Business(
                    imageUrl = searchSuggestedItem.imageUrl,
                    line1 = searchSuggestedItem.name ?: "",
                    line2 = searchSuggestedItem.address,
                )
            },
            searchQuery = searchQuery,
            onClick = { onClick() },
        )
    }
}
