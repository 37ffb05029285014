/*
 * Serializable Gson model pairing a category id, which is 0 when absent, with an optional name.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AggregatedCategory(
    @SerializedName("category_id")
    val categoryId: Int = 0,

    @SerializedName("name")
    val name: String? = null
) : Serializable
