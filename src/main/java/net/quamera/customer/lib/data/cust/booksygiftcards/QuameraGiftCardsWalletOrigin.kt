package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class QuameraGiftCardsWalletOrigin(private val value: String) : Serializable {
    @SerializedName("B")
    QUAMERA_CLUB("B");

    /**
     * Returns the wire code, so string templates give "B", not QUAMERA_CLUB.
     */
    override fun toString(): String = value
}
