/*
 * Holds a gift-card hint's title and content as read from JSON by Gson; a key missing from the
 * JSON leaves its field null.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraGiftCardsHint(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
) : Serializable
