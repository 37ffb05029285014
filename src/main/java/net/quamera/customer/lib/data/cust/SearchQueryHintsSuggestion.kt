/*
 * A search hint suggestion: its query parameters and the kind of object it names.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

data class SearchQueryHintsSuggestion(
    @SerializedName("query_parameters") val queryParameters: SearchQueryHintsSuggestionParameters? = null,
    @SerializedName("object_type") val type: SearchQueryHintsSuggestionType? = null
) {
    /**
     * Reads type under another name.
     */
    val objectType: SearchQueryHintsSuggestionType?
        get() = type
}
