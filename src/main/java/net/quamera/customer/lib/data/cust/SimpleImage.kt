/*
 * Serializable image reference read from JSON; a missing id reads as 0 and a missing url as null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SimpleImage(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("url") val url: String? = null
) : Serializable
