/*
 * Describes a business's travel terms: a price with its VariantType, a distance kept as text, a
 * policy text, and flags for hiding the address or offering travel only.
 */
package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.VariantType

/**
 * Every field is optional. The nullable fields default to null and the two flags default to false.
 */
data class Traveling(
        @SerializedName("price")
        val price: Double? = null,

        @SerializedName("price_type")
        val priceType: VariantType? = null,

        @SerializedName("distance")
        val distance: String? = null,

        @SerializedName("hide_address")
        val isHideAddress: Boolean = false,

        @SerializedName("traveling_only")
        val isTravelingOnly: Boolean = false,

        @SerializedName("policy")
        val policy: String? = null
) : Serializable
