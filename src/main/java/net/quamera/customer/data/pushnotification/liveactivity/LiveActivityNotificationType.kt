/*
 * Maps the notification type string of a live-activity push to its single known type.
 */
package net.quamera.customer.data.pushnotification.liveactivity

import com.google.gson.annotations.SerializedName

enum class LiveActivityNotificationType(val apiValue: String) {
    @SerializedName("appointment")
    APPOINTMENT("appointment");

    companion object {
        fun getFromString(value: String?): LiveActivityNotificationType? {
            // Null or unmatched input returns null.
            return entries.find { it.apiValue == value }
        }
    }
}
