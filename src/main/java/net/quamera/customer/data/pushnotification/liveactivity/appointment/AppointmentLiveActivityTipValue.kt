package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Tip value preset of the Live Activity
 * @param fullTipAmount Full tip amount
 */
data class AppointmentLiveActivityTipValue(
        @SerializedName("full_tip_amount") val fullTipAmount: Int? = null,
        @SerializedName("tip_id") val tipId: Int? = null,
) : Serializable
