/*
 * Gson-mapped search parameters: a free-text query, category ids sent under the singular key
 * "category", plus optional location id and coordinate.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacetingCategoryParams(
    @SerializedName("query")
    val query: String? = null,

    @SerializedName("category")
    val categories: List<Int>? = null,

    @SerializedName("location_id")
    val locationId: Int? = null,

    @SerializedName("location_geo")
    val locationGeo: Coordinate? = null
) : Serializable
