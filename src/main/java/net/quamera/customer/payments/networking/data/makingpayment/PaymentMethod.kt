package net.quamera.customer.payments.networking.data.makingpayment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.payments.logic.networking.data.paymentoption.PaymentOptionType

/**
 * A descriptor used to initialize a payment. Differentiates between different ways of paying.
 *
 * It contains fields describing a payment method. It will take different forms when using:
 *  - a saved card,
 *  - an external payment method,
 *  - and Quamera gift cards.
 */
data class PaymentMethod(

    /**
     * Payment method type.
     */
    @SerializedName("type")
    val type: PaymentOptionType,

    /**
     * ID of a saved, tokenized payment method.
     * Set only when using a saved payment method, otherwise equals to null.
     */
    @SerializedName("tokenized_pm_id")
    val tokenizedPaymentMethodId: String? = null,

    /**
     * Token of an external payment method.
     * Set only for external payment methods - otherwise equals to null.
     */
    @SerializedName("token")
    val token: String? = null,

    /**
     * IDs of selected Quamera gift cards.
     */
    @SerializedName("gift_card_ids")
    val giftCardIds: List<String>? = null
) : Serializable {
    /**
     * Each factory fills exactly one source field for its kind of payment and leaves the other two
     * null, so the serialized payload carries only the field that matches the type.
     */
    companion object {

        /**
         * Initializes the [PaymentMethod] when using a saved card.
         *
         * @param cardId id of the wanted card
         */
        fun createForCard(cardId: String): PaymentMethod {
            // Only the tokenized id is set; the token stays null.
            return PaymentMethod(
                type = PaymentOptionType.CARD,
                tokenizedPaymentMethodId = cardId,
                giftCardIds = null,
            )
        }

        /**
         * Initializes the [PaymentMethod] when using an external payment method.
         *
         * @param type a type of the payment method.
         * @param token a token of the payment method.
         */
        fun createForExternalPaymentMethod(type: PaymentOptionType, token: String): PaymentMethod {
            // The type comes from the caller, not a fixed value, so one factory serves every
            // external method. The tokenized id stays null.
            return PaymentMethod(
                type = type,
                token = token,
                giftCardIds = null,
            )
        }

        /**
         * Initializes the [PaymentMethod] when using only Quamera gift cards.
         *
         * @param giftCardIds list ids of Quamera gift cards.
         */
        fun createForQuameraGiftCards(giftCardIds: List<String>): PaymentMethod {
            // The list goes through as given, with no token or tokenized id; an empty list is not
            // rejected here.
            return PaymentMethod(
                type = PaymentOptionType.QUAMERA_GIFT_CARD,
                giftCardIds = giftCardIds,
            )
        }
    }
}
