/*
 * Gson model of a service's promotion; type is null when missing or unrecognised.
 */
package net.quamera.customer.booking.networking.response.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Promotion(
    @SerializedName("type")
    val type: PromotionType? = null,
) : Serializable
