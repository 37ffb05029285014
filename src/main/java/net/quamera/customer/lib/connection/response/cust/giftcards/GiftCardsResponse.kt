/*
 * Holds a list of voucher templates under "results" together with the per_page and count numbers,
 * which default to 0.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate

class GiftCardsResponse(
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("results")
    val results: List<VoucherTemplate>? = null
) : BaseResponse()
