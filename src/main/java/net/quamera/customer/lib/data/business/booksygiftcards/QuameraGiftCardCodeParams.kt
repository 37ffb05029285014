package net.quamera.customer.lib.data.business.booksygiftcards

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sent as the JSON body, so the key "quamera_gift_card_code" must stay unchanged.
 */
@SuppressLint("ModelFieldsProperNullability")
data class QuameraGiftCardCodeParams(
        @SerializedName("quamera_gift_card_code")
        val giftCardCode: String,
) : Serializable
