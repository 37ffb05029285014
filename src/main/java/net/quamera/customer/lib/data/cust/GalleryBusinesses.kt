/*
 * Response model holding a list of businesses with a label, a type string and promoted labels, all
 * nullable; extending BaseResponse, it also carries whatever fields that class declares.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels

class GalleryBusinesses(
    @SerializedName("businesses")
    val businesses: List<Business>? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("promoted_labels")
    val promotedLabels: PromotedLabels? = null
) : BaseResponse()
