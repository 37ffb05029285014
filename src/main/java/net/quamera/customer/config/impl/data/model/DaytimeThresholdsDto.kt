/*
 * Gson model with morning, afternoon and evening string lists, each null when its JSON key is
 * missing.
 */
package net.quamera.customer.config.impl.data.model

import com.google.gson.annotations.SerializedName

data class DaytimeThresholdsDto(
    @SerializedName("morning") val morning: List<String>? = null,
    @SerializedName("afternoon") val afternoon: List<String>? = null,
    @SerializedName("evening") val evening: List<String>? = null,
)
