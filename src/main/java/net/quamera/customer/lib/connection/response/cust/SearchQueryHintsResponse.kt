/*
 * Turns one mixed list of server suggestions into separate lists of suggested items, one per
 * suggestion type. The raw list stays private, and each public property rebuilds its list on every
 * read through the shared filter below.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestion
import net.quamera.customer.lib.data.cust.SearchQueryHintsSuggestionType
import net.quamera.customer.lib.data.cust.SearchSuggestedItem

class SearchQueryHintsResponse(
    @SerializedName("suggestions") private val suggestions: List<SearchQueryHintsSuggestion>? = null
) : BaseResponse() {

    val queryServiceHints: List<SearchSuggestedItem>
        get() = getSuggestedItems(SearchQueryHintsSuggestionType.TREATMENT)

    val queryBusinessHints: List<SearchSuggestedItem>
        get() = getSuggestedItems(SearchQueryHintsSuggestionType.BUSINESS)

    val queryBListingHints: List<SearchSuggestedItem>
        get() = getSuggestedItems(SearchQueryHintsSuggestionType.B_LISTING)

    private fun getSuggestedItems(type: SearchQueryHintsSuggestionType): List<SearchSuggestedItem> {
        // An entry is kept only if its type matches and it has an id above zero and a non-empty
        // name. For example, a BUSINESS entry with id 0 is dropped. A null list gives an empty
        // result.
        return suggestions.orEmpty()
            .filter { it.objectType == type && (it.queryParameters?.id ?: 0) > 0 && !it.queryParameters?.name.isNullOrEmpty() }
            .map {
                SearchSuggestedItem(
                    it.queryParameters?.id ?: 0,
                    it.queryParameters?.name,
                    type,
                    it.queryParameters?.address,
                    if (it.objectType == SearchQueryHintsSuggestionType.BUSINESS || it.objectType == SearchQueryHintsSuggestionType.B_LISTING) {
                        it.queryParameters?.thumbnailPhoto
                    } else null
                )
            }
    }
}
