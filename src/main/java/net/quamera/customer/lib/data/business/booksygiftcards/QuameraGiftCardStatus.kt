/*
 * Lists gift card states, each bound by Gson to a one-letter code.
 */
package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class QuameraGiftCardStatus: Serializable {
    @SerializedName("D")
    DRAFT,

    @SerializedName("A")
    ACTIVE,

    @SerializedName("E")
    EXPIRED,

    @SerializedName("W")
    WAITING_FOR_PAYMENT,

    @SerializedName("R")
    REFUNDED,

    /**
     * DEACTIVATED uses V and REDEEMED uses X, so a code is not always the constant's first letter.
     */
    @SerializedName("V")
    DEACTIVATED,

    @SerializedName("X")
    REDEEMED
}
