/*
 * Names the two payload layout strings, read through the Gson annotations or by manual lookup.
 */
package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

enum class AppointmentLiveActivityLayout(val apiValue: String) {
    @SerializedName("tip_presets") TIP_PRESETS("tip_presets"),
    @SerializedName("quamera_pay") QUAMERA_PAY("quamera_pay");

    companion object {
        /**
         * A null, unknown or differently cased value finds no entry and yields null.
         */
        fun fromApiValue(value: String?): AppointmentLiveActivityLayout? = entries.find { it.apiValue == value }
    }
}
