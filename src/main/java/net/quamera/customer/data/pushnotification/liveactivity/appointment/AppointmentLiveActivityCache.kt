/*
 * Snapshot of one appointment live activity, pairing its notification id and a timestamp with the
 * attributes it was built from.
 */
package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppointmentLiveActivityCache(
    @SerializedName("notification_id")
    val notificationId: Int,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("attributes")
    val attributes: AppointmentLiveActivityAttributes,
    @SerializedName("is_promoted")
    val isPromoted: Boolean = false
) : Serializable
