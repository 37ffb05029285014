/*
 * Gson-mapped, Serializable summary of one booking: its status, service, business, appointment
 * ids, staffer and payment details. Two helpers derive values from it: the private booked-from
 * string is parsed into a Date on each call, and the status is checked against a fixed set of four
 * statuses.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.review.BusinessSimplified
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability

data class BookingBox(
    @SerializedName("status")
    val status: BookingStatus? = null,
    @SerializedName("booked_from")
    private val bookedFrom: String? = null,
    @SerializedName("service")
    val service: Service? = null,
    @SerializedName("appointment_id")
    val appointmentId: Int = 0,
    @SerializedName("appointment_type")
    val appointmentType: AppointmentType? = null,
    @SerializedName("appointment_uid")
    val appointmentUid: Int = 0,
    @SerializedName("subbookings_count")
    val subbookingsCount: Int = 0,
    @SerializedName("business")
    val business: BusinessSimplified? = null,
    @SerializedName("call_for_payment")
    val callForPayment: Boolean = false,
    @SerializedName("transaction_id")
    val transactionId: Int? = null,
    @SerializedName("staffer_name")
    val stafferName: String? = null,
    @SerializedName("quamera_pay")
    val quameraPay: QuameraPayAvailability? = null,
) : Serializable {

    /**
     * Returns null when bookedFrom is missing; otherwise the result is whatever
     * DateFormatUtils.formatAsDate gives for the raw string.
     */
    fun getBookedFromAsDate(): Date? {
        return bookedFrom?.let { DateFormatUtils.formatAsDate(it) }
    }

    /**
     * True only for ACCEPTED, WAITING_CONFIRMATION, MODIFIED or PROPOSED; a null or any other
     * status gives false, and no date is checked.
     */
    fun isFutureAppointment(): Boolean {
        return listOf(
            BookingStatus.ACCEPTED, BookingStatus.WAITING_CONFIRMATION, BookingStatus.MODIFIED,
            BookingStatus.PROPOSED
        ).contains(this.status)
    }
}
