/*
 * Holds the optional distance and policy text found under a business's mobile_details key.
 */
package net.quamera.customer.booking.networking.response.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessMobileDetails(
    @SerializedName("distance") val distance: String? = null,
    @SerializedName("policy") val policy: String? = null
) : Serializable
