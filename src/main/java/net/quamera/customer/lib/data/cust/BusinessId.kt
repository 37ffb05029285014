/*
 * Serializable wrapper that maps one integer id to the "business_id" key.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessId(
        @SerializedName("business_id") val businessId: Int,
) : Serializable
