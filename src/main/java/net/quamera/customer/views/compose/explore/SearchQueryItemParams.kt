/*
 * Describes one row of the search suggestion list: a Type that holds one or two text lines and,
 * for some variants, an image URL, plus the typed query and a click callback. The constructor is
 * internal, so code outside the module builds rows through the two create factories. Those
 * factories map a SearchSuggestedItem or a StreetHint onto a Type variant, and neither of them
 * produces Category.
 */
package net.quamera.customer.views.compose.explore

import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.lib.data.cust.StreetHint

@ConsistentCopyVisibility
data class SearchQueryItemParams internal constructor(
    val type: Type,
    val searchQuery: String? = null,
    val onClick: () -> Unit = {},
) {

    sealed class Type(
        open val line1: String,
        open val line2: String? = null,
    ) {
        data class Business(
            val imageUrl: String?,
            override val line1: String,
            override val line2: String? = null,
        ) : Type(line1 = line1, line2 = line2)

        data class Category(
            val imageUrl: String?,
            override val line1: String,
            override val line2: String? = null,
        ) : Type(line1 = line1, line2 = line2)

        data class Location(
            override val line1: String,
            override val line2: String? = null,
        ) : Type(line1 = line1, line2 = line2)

        /**
         * Service passes only its text up as line1, so its line2 is always null.
         */
        data class Service(
            val text: String,
        ) : Type(line1 = text)
    }

    companion object {
        fun create(
            searchSuggestedItem: SearchSuggestedItem,
            searchQuery: String? = null,
            onClick: () -> Unit = {},
        ) = SearchQueryItemParams(
            // Treatments are shown as services, every other suggestion as a business
            type = if (searchSuggestedItem.type == SearchQueryHintsSuggestionType.TREATMENT) {
                Type.Service(
                    text = searchSuggestedItem.name ?: "",
                )
            } else {
                // A null name becomes an empty line1, while a null address stays null as line2.
                Type.Business(
                    imageUrl = searchSuggestedItem.imageUrl,
                    line1 = searchSuggestedItem.name ?: "",
                    line2 = searchSuggestedItem.address,
                )
            },
            searchQuery = searchQuery,
            onClick = { onClick() },
        )

        /**
         * A missing label or formattedAddress becomes an empty string, so a Location built here
         * never has a null line2.
         */
        fun create(
            streetHint: StreetHint,
            searchQuery: String? = null,
            onClick: () -> Unit = {},
        ) = SearchQueryItemParams(
            type = Type.Location(
                line1 = streetHint.label ?: "",
                line2 = streetHint.formattedAddress ?: "",
            ),
            searchQuery = searchQuery,
            onClick = { onClick() },
        )
    }
}
