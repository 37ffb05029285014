package net.quamera.customer.session.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * The stored form of the access token in session.json.
 */
data class AccessTokenDto(
    @SerializedName("value") val value: String,
)
