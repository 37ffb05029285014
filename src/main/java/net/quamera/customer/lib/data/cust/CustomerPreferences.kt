/*
 * Serializable customer preferences from Gson: an optional gender and category id list, both null
 * by default.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerPreferences(
    @SerializedName("gender") val gender: Gender? = null,
    @SerializedName("category_ids") val categoryIds: List<Int>? = null
) : Serializable
