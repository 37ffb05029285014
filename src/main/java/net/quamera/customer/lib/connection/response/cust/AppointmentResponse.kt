/*
 * Gson maps a JSON reply onto this class through its serialized key names, giving optional
 * appointment details, appointment payment, three_d_data, partner payment and blik_data fields on
 * top of what BaseResponse carries.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.connection.response.BaseResponse
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.MomentPayData
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.pos.BlikData

/**
 * Each field may be null on its own, whether its key is missing or sent as null, so callers must
 * check every one before use.
 */
class AppointmentResponse(
    @SerializedName("appointment")
    val appointmentDetails: AppointmentDetails? = null,
    @SerializedName("appointment_payment")
    val appointmentPayment: AppointmentPayment? = null,
    @SerializedName("three_d_data")
    val threeDData: ThreeDsData? = null,
    @SerializedName("appointment_partner_payment")
    val appointmentPartnerPayment: MomentPayData? = null,
    @SerializedName("blik_data")
    val blikData: BlikData? = null
) : BaseResponse()
