/*
 * Serializable holder for one category id, which defaults to 0.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryId(
        @SerializedName("id") val id: Int = 0
) : Serializable
