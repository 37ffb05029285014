/*
 * Carries one slot's time string and optional promotion string from JSON.
 */
package net.quamera.customer.lib.data.business.timeslots

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.Hour

class TimeSlot(
        @SerializedName("t") var timeSlot: String? = null,
        @SerializedName("p") var promotion: String? = null,
) : Serializable {
    /**
     * Recomputed through Hour.fromString on every access; nothing is cached.
     */
    val slotAsHour
        get() = Hour.fromString(timeSlot)
}
