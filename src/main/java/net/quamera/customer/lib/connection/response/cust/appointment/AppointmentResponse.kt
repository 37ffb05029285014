/*
 * Holds the server's reply about an appointment, with Gson mapping each JSON key through
 * SerializedName: the appointment details, its payment, 3-D Secure data, partner payment, BLIK
 * data and pre-authorisation data, plus a flag marking the cancellation-fee pre-auth flow.
 */
package net.quamera.customer.lib.connection.response.cust.appointment

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.MomentPayData
import net.quamera.customer.lib.data.cust.ThreeDsData
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.pos.BlikData
import net.quamera.customer.lib.data.cust.pos.PreAuthData

/**
 * Every field has a default, so a reply that omits a key leaves that field null, or false for the
 * flag.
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
    val blikData: BlikData? = null,
    @SerializedName("is_cancellation_fee_preauth_flow")
    val cancellationFeePreAuthFlow: Boolean = false,
    @SerializedName("pre_auth_data")
    val preAuthData: PreAuthData? = null,
) : BaseResponse()
