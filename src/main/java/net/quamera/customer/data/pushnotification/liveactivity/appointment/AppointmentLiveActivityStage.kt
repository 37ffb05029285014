package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

/** Appointment stage of the Live Activity */
enum class AppointmentLiveActivityStage {
    /**
     * Gson maps these names; an unlisted value deserializes to null.
     */
    @SerializedName("completed") COMPLETED,
    @SerializedName("in_progress") IN_PROGRESS,
}
