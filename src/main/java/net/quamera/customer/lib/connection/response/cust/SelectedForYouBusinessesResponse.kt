/*
 * Holds the businesses and promoted labels read by Gson. Both default to null, so callers must
 * handle a missing list or missing labels.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.SelectedForYouBusiness

data class SelectedForYouBusinessesResponse(
    @SerializedName("businesses") val businesses: List<SelectedForYouBusiness>? = null,
    @SerializedName("promoted_labels") val promotedLabels: PromotedLabels? = null
) : BaseResponse()
