package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The business staff account a sign-in may return beside the customer.
 */
data class Staff(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
