/*
 * Pairs a label with a value for the gift card validity period, both nullable strings read from
 * JSON keys.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuameraGiftCardsValidityPeriod(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null,
) : Serializable
