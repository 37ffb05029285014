/*
 * Maps a gift-card promoting text with a title, an optional icon and a description from JSON. Gson
 * decodes the icon through the serialized names in QuameraGiftCardsPromotingTextIcon.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraGiftCardsPromotingText(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: QuameraGiftCardsPromotingTextIcon? = null,
    @SerializedName("description")
    val description: String? = null,
) : Serializable
