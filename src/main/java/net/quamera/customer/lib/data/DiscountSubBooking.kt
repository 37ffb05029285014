/*
 * Holds one discount line of a sub-booking as read by Gson. It carries display strings for the
 * discount and the price, plus numeric unformatted and pre-discount prices.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DiscountSubBooking(
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("price_unformatted")
    val priceUnformatted: Double? = null,
    @SerializedName("type")
    val discountType: String? = null,
    @SerializedName("price_before_discount")
    val priceBeforeDiscount: Double? = null
) : Serializable
