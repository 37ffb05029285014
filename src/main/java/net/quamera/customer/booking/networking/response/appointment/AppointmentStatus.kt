/*
 * Maps the single-letter status codes in appointment JSON to named states; Gson's enum handling
 * yields null for a letter not listed here.
 */
package net.quamera.customer.booking.networking.response.appointment

import com.google.gson.annotations.SerializedName

enum class AppointmentStatus {
    @SerializedName("A")
    ACCEPTED,
    @SerializedName("W")
    WAITING_CONFIRMATION,
    @SerializedName("C")
    CANCELED,
    @SerializedName("D")
    DECLINED,
    @SerializedName("F")
    FINISHED,
    @SerializedName("M")
    MODIFIED,
    @SerializedName("N")
    NO_SHOW,
    @SerializedName("P")
    PROPOSED,
    /**
     * Codes need not match initials: PENDING_PAYMENT is O and DRAFT is X.
     */
    @SerializedName("O")
    PENDING_PAYMENT,
    @SerializedName("X")
    DRAFT
}
