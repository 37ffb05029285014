/*
 * Gson response that carries a business's simplified booking feature checklist, in addition to
 * what BaseResponse holds; the checklist is null when the key is absent.
 */
package net.quamera.customer.booking.networking.response.featurechecklist

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist

data class ProviderFeatureChecklistResponse(
    @SerializedName("simplified_booking_feature_checklist")
    val simplifiedBookingFeatureChecklist: SimplifiedBookingFeatureChecklist? = null,
) : BaseResponse()
