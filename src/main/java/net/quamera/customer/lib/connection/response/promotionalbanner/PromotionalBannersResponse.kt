/*
 * Gson-mapped response holding a single nullable promotional banner read from the "banner" key,
 * plus the BaseResponse fields.
 */
package net.quamera.customer.lib.connection.response.promotionalbanner

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.promotionalbanner.PromotionalBanner

data class PromotionalBannersResponse(
    @SerializedName("banner")
    val banner: PromotionalBanner? = null
) : BaseResponse()
