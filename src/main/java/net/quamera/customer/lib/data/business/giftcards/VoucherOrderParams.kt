/*
 * Request to order a voucher from a template id, with the friend's phone and name as optional
 * nullable fields.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherOrderParams(
    @SerializedName("voucher_template")
    val voucherTemplate: Int = 0,
    @SerializedName("friends_phone")
    val friendsPhone: String? = null,
    @SerializedName("friends_name")
    val friendsName: String? = null,
) : Serializable
