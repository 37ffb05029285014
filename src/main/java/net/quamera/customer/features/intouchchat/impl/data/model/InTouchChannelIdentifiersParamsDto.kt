/*
 * Gson-mapped parameters carrying one required integer, serialized as business_id.
 */
package net.quamera.customer.features.intouchchat.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class InTouchChannelIdentifiersParamsDto(
    @SerializedName("business_id") val businessId: Int,
)
