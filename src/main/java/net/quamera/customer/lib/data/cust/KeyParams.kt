/*
 * Wraps a single optional string sent under the JSON key "key".
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeyParams(
    @SerializedName("key")
    val key: String? = null
) : Serializable
