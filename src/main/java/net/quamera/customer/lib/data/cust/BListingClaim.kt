package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The contact data sent with a claim of an unlisted business.
 */
data class BListingClaim(
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null
) : Serializable
