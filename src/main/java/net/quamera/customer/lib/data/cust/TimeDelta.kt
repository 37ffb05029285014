package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A length of time as the server sends it, split into calendar parts; missing parts are 0.
 */
data class TimeDelta(
    @SerializedName("minutes") val minutes: Int = 0,
    @SerializedName("hours") val hours: Int = 0,
    @SerializedName("days") val days: Int = 0,
    @SerializedName("months") val months: Int = 0
) : Serializable {

    fun isZero(): Boolean = minutes == 0 && hours == 0 && days == 0 && months == 0
}
