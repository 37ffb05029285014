/*
 * Gson model for the tip amount limits; either limit defaults to 0 when its key is absent.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

data class StandaloneTipConfigBoundsDto(
    @SerializedName("min_value") val minValue: Int = 0,
    @SerializedName("max_value") val maxValue: Int = 0,
)
