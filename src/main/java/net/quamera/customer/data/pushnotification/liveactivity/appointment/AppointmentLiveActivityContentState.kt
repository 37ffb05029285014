/*
 * Carries the changing stage of an appointment live activity; null when the payload omits it.
 */
package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppointmentLiveActivityContentState(
    @SerializedName("stage")
    val stage: AppointmentLiveActivityStage? = null
) : Serializable
