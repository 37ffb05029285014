package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * String conversion gives the "type" path segment of a legacy appointment request.
 */
enum class AppointmentType(private val value: String) {
    @SerializedName("single")
    SINGLE("single"),

    @SerializedName("multi")
    MULTI("multi");

    override fun toString(): String {
        return value
    }
}
