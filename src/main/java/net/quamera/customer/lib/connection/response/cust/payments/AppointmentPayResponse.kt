/*
 * Body returned by both AppointmentPayRequest calls, adding the appointment, its payment and
 * three_d_data objects to BaseResponse. Each is nullable with a null default, so a missing JSON
 * key leaves it null and callers must check before use.
 */
package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.QuameraPayPayment

class AppointmentPayResponse(
    @SerializedName("appointment")
    val appointmentDetails: AppointmentDetails? = null,
    @SerializedName("appointment_payment")
    val quameraPayPayment: QuameraPayPayment? = null,
    @SerializedName("three_d_data")
    val threeDData: ThreeDsData? = null,
) : BaseResponse() {
}
