package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The ids of the businesses that belong to the same network as a business.
 */
data class SalonNetwork(
    @SerializedName("members") val members: List<Int>? = null
) : Serializable
