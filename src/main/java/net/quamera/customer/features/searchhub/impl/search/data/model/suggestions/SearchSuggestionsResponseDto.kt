/*
 * Holds the Gson-mapped body of a suggestions response; the list stays null when "suggestions" is
 * absent.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal data class SearchSuggestionsResponseDto(
    @SerializedName("suggestions")
    val suggestions: List<SearchSuggestionDto>? = null,
)
