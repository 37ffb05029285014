/*
 * Type tag of a recent search; Gson yields null for unknown strings, and the mapper drops those
 * entries.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.recent

import com.google.gson.annotations.SerializedName

internal enum class RecentSearchTypeDto {
    @SerializedName("treatment")
    TREATMENT,

    @SerializedName("business")
    BUSINESS,

    @SerializedName("b_listing")
    B_LISTING,
}
