/*
 * Carries the fields sent to create a gift card: buyer, value, whether it is for someone else, and
 * optional sender, recipient and message.
 */
package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * forSomeoneElse has no default, so every caller must pass it. buyerId and value default to 0, and
 * value is a whole-number Int sent as initial_value.
 */
data class QuameraGiftCardsCreateParams(
    @SerializedName("buyer_id")
    val buyerId: Int = 0,
    @SerializedName("initial_value")
    val value: Int = 0,
    @SerializedName("is_for_someone")
    val forSomeoneElse: Boolean,
    @SerializedName("sender_name")
    val senderName: String? = null,
    @SerializedName("recipient_name")
    val recipientName: String? = null,
    @SerializedName("private_message")
    val message: String? = null
) : Serializable
