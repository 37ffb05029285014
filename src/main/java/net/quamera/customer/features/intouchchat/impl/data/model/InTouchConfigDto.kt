package net.quamera.customer.features.intouchchat.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so a missing key leaves null.
 */
internal data class InTouchConfigDto(
    @SerializedName("api_key") val apiKey: String? = null,
    @SerializedName("stream_user_id") val streamUserId: String? = null,
)
