/*
 * Display setting for one category, which flags whether it is grouped into the "other" section.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryDisplay(
        @SerializedName("category_id") val categoryId: Int = 0,
        @SerializedName("internal_name") val internalName: String? = null,
        @SerializedName("group_to_other") val isGroupToOther: Boolean = false
) : Serializable
