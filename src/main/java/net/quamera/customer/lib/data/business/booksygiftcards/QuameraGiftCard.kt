/*
 * Describes one gift card as received in JSON. Money amounts (current balance, item price, initial
 * value) are nullable Doubles. Validity comes as a raw validTill string plus a validDays count.
 * Status arrives both as a QuameraGiftCardStatus and as a ready-made statusLabel.
 */
package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id is the only property with no default, and every other field stays null when its key is
 * absent; message reads the private_message key.
 */
data class QuameraGiftCard(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("current_balance")
    val currentBalance: Double? = null,
    @SerializedName("status")
    val status: QuameraGiftCardStatus? = null,
    @SerializedName("status_label")
    val statusLabel: String? = null,
    @SerializedName("background_image_url")
    val backgroundImageUrl: String? = null,
    @SerializedName("item_price")
    val itemPrice: Double? = null,
    @SerializedName("initial_value")
    val initialValue: Double? = null,
    @SerializedName("valid_till")
    val validTill: String? = null,
    @SerializedName("valid_days")
    val validDays: Int? = null,
    @SerializedName("sender_name")
    val senderName: String? = null,
    @SerializedName("recipient_name")
    val recipientName: String? = null,
    @SerializedName("private_message")
    val message: String? = null
) : Serializable
