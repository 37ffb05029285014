package net.quamera.customer.booking.networking.request.params.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Contains parameters for Add-on settings call.
 */
data class SetAddonParams(
    @SerializedName("version")
    val version: String,
    @SerializedName("subbooking_id")
    val subbookingId: String,
    @SerializedName("addon_id")
    val addonId: Int,
    @SerializedName("quantity")
    val quantity: Int
): Serializable
