/*
 * Carries the gift card's payment_details text, which @JvmField lets Java read as a plain field.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class GiftCardAdditionalInfoResponse(
    @JvmField
    @SerializedName("payment_details")
    val paymentDetails: String? = null
) : BaseResponse()
