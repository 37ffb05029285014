/*
 * Serializable treatment read from JSON; a missing id reads as 0 and a missing name as null.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Treatment(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null
) : Serializable
