/*
 * Serializable Gson model of an addon, keeping prices and descriptions as strings alongside
 * integer quantity and duration values.
 */
package net.quamera.customer.booking.networking.response.addon

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys missing from the JSON: id falls back to 0, the others to null.
 */
data class Addon(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("price_type")
    val priceType: String? = null,

    @SerializedName("price_description")
    val priceDescription: String? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("max_allowed_quantity")
    val maxAllowedQuantity: Int? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("duration_formatted")
    val durationFormatted: String? = null,

    @SerializedName("service_price")
    val servicePrice: String? = null,

    @SerializedName("formatted_total_wo_discount")
    val formattedTotalWoDiscount: String? = null
): Serializable
