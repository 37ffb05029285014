/*
 * Carries one appointment's payment details from the server, which Gson fills into a BaseResponse
 * subtype. Next to the appointment and its payment it may hold three-D data and two
 * balance-transaction payloads that share one type and differ only by their JSON key.
 */
package net.quamera.customer.lib.connection.response.cust.payments.booksypay

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.QuameraPayPayment
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionData

/**
 * A plain class, not a data class, so instances compare by identity and have no copy().
 */
class QuameraPayAppointmentInfoResponse(
    @SerializedName("appointment")
    val appointmentDetails: AppointmentDetails? = null,
    @SerializedName("appointment_payment")
    val quameraPayPayment: QuameraPayPayment? = null,
    @SerializedName("three_d_data")
    val threeDData: ThreeDsData? = null,
    @SerializedName("klarna_data")
    val klarnaData: BalanceTransactionData? = null,
    @SerializedName("cash_app_data")
    val cashAppData: BalanceTransactionData? = null,
) : BaseResponse()
