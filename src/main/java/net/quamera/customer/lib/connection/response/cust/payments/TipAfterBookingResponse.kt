package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class TipAfterBookingResponse(
    @SerializedName("appointment_value")
    val appointmentValue: Double? = null,
    @SerializedName("service_name")
    val serviceName: String? = null,
    @SerializedName("staffer")
    val staffer: Staffer? = null,
    @SerializedName("tip_rate")
    val tipRates: List<TipRate>? = null,
) : BaseResponse()
