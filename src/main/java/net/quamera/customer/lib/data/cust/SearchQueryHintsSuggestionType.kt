/*
 * Kinds of search hint suggestion; Gson maps each JSON string to its constant through
 * SerializedName.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class SearchQueryHintsSuggestionType {
    @SerializedName("treatment")
    TREATMENT,

    @SerializedName("business")
    BUSINESS,

    @SerializedName("b_listing")
    B_LISTING,

    @SerializedName("category")
    CATEGORY
}
