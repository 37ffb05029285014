package net.quamera.customer.booking.networking.response.service

import com.google.gson.annotations.SerializedName

/**
 * A service's promotion type; any other wire value leaves Promotion.type null under Gson.
 */
enum class PromotionType(val value: String) {
    @SerializedName("HH")
    HAPPY_HOURS("HH");
}
