/*
 * Holds the aggregated categories used for explore faceting, read from the aggregated_categories
 * JSON key.
 */
package net.quamera.customer.lib.connection.response.cust.explore

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.AggregatedCategory

/**
 * The list defaults to null.
 */
data class FacetingCategoryResponse(
        @SerializedName("aggregated_categories")
        val aggregatedCategories: List<AggregatedCategory>? = null) : BaseResponse()
