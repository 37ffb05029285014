/*
 * Gson model for one tip rate option; every value is an integer and defaults to 0 when its key is
 * missing.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

data class StandaloneTipRateDto(
    @SerializedName("tip_id") val tipId: Int = 0,
    @SerializedName("percentage") val percentage: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("full_tip_amount") val fullTipAmount: Int = 0,
    @SerializedName("cx_platform_fee") val platformFee: Int = 0,
)
