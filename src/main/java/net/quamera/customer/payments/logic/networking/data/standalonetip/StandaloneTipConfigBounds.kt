/*
 * Holds optional minimum and maximum integers; either may be null, so callers cannot assume both
 * bounds exist.
 */
package net.quamera.customer.payments.logic.networking.data.standalonetip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StandaloneTipConfigBounds(
    @SerializedName("min_value")
    val minValue: Int? = null,

    @SerializedName("max_value")
    val maxValue: Int? = null,
) : Serializable
