/*
 * Serializable request body for buying a gift card, sending a tokenized payment method id, a
 * partner and a token, each nullable.
 */
package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraGiftCardsPurchaseParams(
    @SerializedName("tokenized_pm_id")
    val tokenizedPaymentMethodId: String? = null,
    @SerializedName("partner")
    val partner: String? = null,
    @SerializedName("token")
    val token: String? = null,
) : Serializable
