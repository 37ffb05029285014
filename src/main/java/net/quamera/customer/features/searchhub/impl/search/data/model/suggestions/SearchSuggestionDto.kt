/*
 * Gson model of one server suggestion: its fields and its object type, each null when absent.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.suggestions

import com.google.gson.annotations.SerializedName

internal data class SearchSuggestionDto(
    @SerializedName("query_parameters") val queryParameters: SearchSuggestionParamsDto? = null,
    @SerializedName("object_type") val objectType: SearchSuggestionTypeDto? = null,
)
