/*
 * Booking statuses that Gson decodes from single-letter codes. The mapper converts each one to the
 * AppointmentStatus of the same name and turns a missing status into UNKNOWN.
 */
package net.quamera.customer.appointment.impl.data.model

import com.google.gson.annotations.SerializedName

internal enum class BookingStatusDto {
    @SerializedName("A")
    ACCEPTED,

    @SerializedName("C")
    CANCELED,

    @SerializedName("D")
    DECLINED,

    @SerializedName("F")
    FINISHED,

    @SerializedName("M")
    MODIFIED,

    @SerializedName("P")
    PROPOSED,

    @SerializedName("N")
    NO_SHOW,

    @SerializedName("W")
    WAITING_CONFIRMATION,

    @SerializedName("O")
    PENDING_PAYMENT,

    @SerializedName("R")
    REJECTED,

    @SerializedName("V")
    UNVERIFIED
}
