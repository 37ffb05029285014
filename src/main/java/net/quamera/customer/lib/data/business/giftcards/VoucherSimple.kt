package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Base of Voucher; its members are open so subclasses can override them. A missing balance or
 * price reads as 0.0, not null.
 */
open class VoucherSimple(
    @SerializedName("id")
    open val id: Int = 0,
    @SerializedName("name")
    open val name: String? = null,
    @SerializedName("code")
    open val code: String? = null,
    @SerializedName("current_balance")
    open val currentBalance: Double = 0.0,
    @SerializedName("status")
    open val status: VoucherStatus? = null,
    @SerializedName("status_label")
    open val statusLabel: String? = null,
    @SerializedName("business")
    open val business: VoucherBusinessDetails? = null,
    @SerializedName("background_image_url")
    open val backgroundImageUrl: String? = null,
    @SerializedName("item_price")
    open val itemPrice: Double = 0.0,
    @SerializedName("services")
    open val services: List<VoucherService>? = null,
) : Serializable {

    /**
     * The code in groups of four split by hyphens, the form a gift card code is typed in, e.g.
     * "ABCDEFGHIJKL" gives "ABCD-EFGH-IJKL"; null without a code.
     */
    fun getFormattedVoucherCode(): String? = code?.chunked(4)?.joinToString("-")
}
