/*
 * Gson-mapped channel identifiers whose id and type stay null when the JSON omits them.
 */
package net.quamera.customer.features.intouchchat.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class InTouchChannelIdentifiersDto(
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("channel_type") val channelType: String? = null,
)
