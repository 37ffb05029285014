package net.quamera.customer.payments.networking.data.params

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.networking.data.TipInfo

/**
 * This JSON key is "gift_cards_ids", unlike "gift_card_ids" in PaymentMethod; renaming either
 * changes what is sent.
 */
data class AppointmentCalculatorRequestParams(

    /**
     * ID of the appointment draft.
     */
    @SerializedName("draft_id")
    val draftId: String,

    /**
     * Chosen tip data object.
     */
    @SerializedName("tip")
    val tip: TipInfo? = null,

    /**
     * Chosen list of gift cards ids.
     */
    @SerializedName("gift_cards_ids")
    val giftCardsIds: List<String>? = null
) : Serializable
