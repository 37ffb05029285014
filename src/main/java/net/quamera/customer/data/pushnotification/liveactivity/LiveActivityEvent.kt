/*
 * Maps live-activity event names from push payloads to enum values, for Gson and for lookup by
 * string.
 */
package net.quamera.customer.data.pushnotification.liveactivity

import com.google.gson.annotations.SerializedName

enum class LiveActivityEvent(val apiName: String) {
    @SerializedName("start")
    START("start"),

    @SerializedName("update")
    UPDATE("update"),

    @SerializedName("end")
    END("end");

    companion object {
        fun getFromString(value: String?): LiveActivityEvent? {
            // Exact, case-sensitive match; null or unknown input returns null.
            return entries.find { it.apiName == value }
        }
    }
}
