/*
 * Wrapper for the stored recent-search list; a missing list stays null.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.recent

import com.google.gson.annotations.SerializedName

internal data class RecentSearchesDto(
    @SerializedName("searches") val searches: List<RecentSearchDto>? = null,
)
