/*
 * Gson model for the staffer's name and photo; absent keys leave null.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

data class StandaloneTipStafferDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("photo") val photo: String? = null,
)
