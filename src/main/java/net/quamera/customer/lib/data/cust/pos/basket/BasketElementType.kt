/*
 * Kinds of basket total rows, matched from lowercase JSON strings; BasketTotalElement.type holds
 * one of them.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName

enum class BasketElementType {
    @SerializedName("subtotal")
    SUBTOTAL,

    @SerializedName("taxes_and_fees")
    TAXES_AND_FEES,

    @SerializedName("tips")
    TIPS
}
