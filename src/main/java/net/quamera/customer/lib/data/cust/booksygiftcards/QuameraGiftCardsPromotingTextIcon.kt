/*
 * Lists the icons a promoting text can name. Gson matches the annotated JSON strings, not the
 * constant names, so "send-angle" becomes SEND_ANGLE. A string Gson does not recognise is read as
 * null.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class QuameraGiftCardsPromotingTextIcon : Serializable {
    @SerializedName("gift")
    GIFT,

    @SerializedName("repeating")
    REPEATING,

    @SerializedName("clock")
    CLOCK,

    @SerializedName("send-angle")
    SEND_ANGLE,
}
