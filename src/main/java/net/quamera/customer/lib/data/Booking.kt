/*
 * Gson model of a customer booking, with its business, service, status, resources, payment info,
 * and extra and combo bookings. Start and end times arrive as raw strings that stay private.
 * Callers read them through computed Date properties, which parse through
 * DateFormatUtils.formatAsDate on every access. The class implements Serializable with a fixed
 * version id.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.business.resource.ResourceSimplified
import net.quamera.customer.lib.data.cust.ExtraBooking
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentData

data class Booking(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("business")
    val business: Business? = null,

    @SerializedName("service")
    val service: BookingService? = null,

    @SerializedName("status")
    val status: BookingStatus? = null,

    @SerializedName("booked_from")
    private val bookedFrom: String? = null,

    @SerializedName("booked_till")
    private val bookedTill: String? = null,

    @SerializedName("resources")
    val resources: List<ResourceSimplified>? = null,

    @SerializedName("payment_info")
    val paymentInfo: PaymentInfo? = null,

    @SerializedName("extra_bookings")
    val extraBookings: List<ExtraBooking>? = null,

    @SerializedName("appointment_uid")
    val appointmentUid: Int = 0,

    @SerializedName("family_and_friends")
    val familyAndFriendsAppointmentData: FamilyAndFriendsAppointmentData? = null,

    @SerializedName("combo_children")
    val comboChildren: List<ExtraBooking>? = null,

    @SerializedName("standalone_tip_enabled")
    val standaloneTipEnabled: Boolean = false

) : Serializable {
    /**
     * The result is nullable and is not cached, so the string is parsed again on each read,
     * including inside loops over many bookings.
     */
    val bookedFromAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedFrom)

    val bookedTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedTill)

    companion object {
        // The fixed serialVersionUID keeps Java deserialization matching across builds. Changing
        // it makes earlier serialized instances fail with InvalidClassException.
        private const val serialVersionUID = 5944097333435744082L
    }
}
