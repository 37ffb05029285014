/*
 * Lists the gift-card view modes. Gson decodes each mode from its annotated string, and toString
 * returns that same text.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class QuameraGiftCardsViewMode(private val value: String): Serializable {
    @SerializedName("appointment_wallet")
    APPOINTMENT_WALLET("appointment_wallet");

    override fun toString() = value
}
