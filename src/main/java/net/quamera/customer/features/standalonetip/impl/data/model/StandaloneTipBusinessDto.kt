/*
 * Gson model for the business part of the tip config; a missing fee flag defaults to false.
 */
package net.quamera.customer.features.standalonetip.impl.data.model

import com.google.gson.annotations.SerializedName

data class StandaloneTipBusinessDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("platform_fee_feature_available") val platformFeeFeatureAvailable: Boolean = false,
)
