package net.quamera.customer.data.pushnotification.liveactivity.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** Staffer info displayed on the Live Activity */
data class AppointmentLiveActivityStaffer(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("initials") val initials: String? = null,
        @SerializedName("name") val name: String? = null
) : Serializable
