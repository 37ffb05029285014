/*
 * Describes one gift card by its name, price, value, validity label and description. Every field
 * except id uses @JvmField, so Java reads them as plain fields.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class GiftCardResponse(
    @SerializedName("id")
    val id: Int = 0,
    @JvmField
    @SerializedName("name")
    val name: String? = null,
    @JvmField
    @SerializedName("item_price")
    val itemPrice: Double = 0.0,
    @JvmField
    @SerializedName("value")
    val value: Double = 0.0,
    @JvmField
    @SerializedName("valid_till_label")
    val validTill: String? = null,
    @JvmField
    @SerializedName("description")
    val description: String? = null
) : BaseResponse()
