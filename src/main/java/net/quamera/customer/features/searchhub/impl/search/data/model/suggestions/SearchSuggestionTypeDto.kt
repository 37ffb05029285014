/*
 * Suggestion object type as sent by the server; Gson leaves unknown values null, so such entries
 * are dropped.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal enum class SearchSuggestionTypeDto {
    @SerializedName("treatment")
    TREATMENT,

    @SerializedName("business")
    BUSINESS,

    @SerializedName("b_listing")
    B_LISTING,
}
