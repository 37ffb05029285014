/*
 * Gson model holding a count and a nullable template list; JSON keys that are absent leave the
 * defaults 0 and null.
 */
package net.quamera.customer.features.giftcards.impl.templates.data.model

import com.google.gson.annotations.SerializedName

data class GiftCardTemplatesResponseDto(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("results")
    val results: List<GiftCardTemplateDto>? = null,
)
