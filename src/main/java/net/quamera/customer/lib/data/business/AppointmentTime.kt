package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * The part of the day a search or booking asks for. String conversion gives the wire value, as in
 * "<date>Tmorning".
 */
enum class AppointmentTime(private val value: String) {
    @SerializedName("anytime")
    ANYTIME("anytime"),

    @SerializedName("morning")
    MORNING("morning"),

    @SerializedName("afternoon")
    AFTERNOON("afternoon"),

    @SerializedName("evening")
    EVENING("evening");

    override fun toString(): String = value

    companion object {
        @JvmStatic
        val default: AppointmentTime = ANYTIME

        /**
         * An unknown or null value gives null.
         */
        @JvmStatic
        fun getFromString(value: String?): AppointmentTime? = entries.firstOrNull { it.value == value }
    }
}
