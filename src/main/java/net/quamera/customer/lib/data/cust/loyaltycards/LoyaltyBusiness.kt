/*
 * Carries a loyalty business's name, logo URL and address, each nullable and mapped by Gson from
 * snake_case JSON keys.
 */
package net.quamera.customer.lib.data.cust.loyaltycards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyBusiness(
        @SerializedName("name") val name: String? = null,
        @SerializedName("logo_url") val logoUrl: String? = null,
        @SerializedName("address") val address: String? = null
): Serializable
