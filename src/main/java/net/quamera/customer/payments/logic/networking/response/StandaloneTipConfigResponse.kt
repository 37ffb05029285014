/*
 * Gson-mapped reply to the standalone tip config call. It bundles the business, staffer and
 * appointment with the offered tip rates and the tip config bounds. Every field is nullable, so a
 * caller must handle any part being absent before it builds the tip screen.
 */
package net.quamera.customer.payments.logic.networking.response

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipAppointment
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipBusiness
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipConfigBounds
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipRate
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipStaffer

internal data class StandaloneTipConfigResponse(
    @SerializedName("business")
    val business: StandaloneTipBusiness? = null,
    @SerializedName("staffer")
    val staffer: StandaloneTipStaffer? = null,
    @SerializedName("appointment")
    val appointment: StandaloneTipAppointment? = null,
    @SerializedName("tip_rates")
    val tipRates: List<StandaloneTipRate>? = null,
    @SerializedName("tip_config")
    val tipConfig: StandaloneTipConfigBounds? = null,
) : BaseResponse()
