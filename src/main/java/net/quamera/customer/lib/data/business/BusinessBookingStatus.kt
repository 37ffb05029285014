package net.quamera.customer.lib.data.business

import com.google.gson.annotations.SerializedName

/**
 * Whether a customer can book the business online now, and if not, why.
 */
enum class BusinessBookingStatus {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("not_active")
    NOT_ACTIVE,

    @SerializedName("online_booking_off")
    ONLINE_BOOKING_OFF,

    @SerializedName("spin_booking")
    SPIN_BOOKING
}
