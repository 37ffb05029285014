/*
 * Voucher lifecycle status: Gson maps each single-letter JSON code to a constant, and value holds
 * the same letter.
 */
package net.quamera.customer.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class VoucherStatus(val value: String) : Serializable {
    @SerializedName("N")
    NOT_ACTIVATED("N"),

    @SerializedName("A")
    ACTIVE("A"),

    @SerializedName("E")
    EXPIRED("E"),

    @SerializedName("R")
    REDEEMED("R")
}
