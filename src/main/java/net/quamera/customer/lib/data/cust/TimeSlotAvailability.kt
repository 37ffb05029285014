package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

/**
 * How many free slots a part of the day has.
 */
enum class TimeSlotAvailability {
    @SerializedName("none")
    NONE,

    @SerializedName("low")
    LOW,

    @SerializedName("medium")
    MEDIUM,

    @SerializedName("high")
    HIGH
}
