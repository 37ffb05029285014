package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable, and the mapper handles any of them being missing instead of failing.
 */
data class StandaloneTipConfigDto(
    @SerializedName("business") val business: StandaloneTipBusinessDto? = null,
    @SerializedName("staffer") val staffer: StandaloneTipStafferDto? = null,
    @SerializedName("appointment") val appointment: StandaloneTipAppointmentDto? = null,
    @SerializedName("tip_rates") val tipRates: List<StandaloneTipRateDto>? = null,
    @SerializedName("tip_config") val tipConfig: StandaloneTipConfigBoundsDto? = null,
)
