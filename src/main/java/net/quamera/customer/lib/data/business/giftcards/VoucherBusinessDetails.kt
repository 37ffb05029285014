package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The business a gift card is valid at.
 */
data class VoucherBusinessDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("display_address") val displayAddress: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null
) : Serializable
