/*
 * Serializable category summary read by Gson from the id, name and icon keys.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategorySimplified(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null
) : Serializable
