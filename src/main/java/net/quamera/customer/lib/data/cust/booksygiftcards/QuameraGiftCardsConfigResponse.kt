/*
 * Holds the gift card settings read from a JSON response: promotional texts, a count, a validity
 * period, minimum and maximum values and a background image URL.
 */
package net.quamera.customer.lib.data.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.customer.lib.connection.response.BaseResponse

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and a missing key stays
 * null, or 1 for the count.
 */
class QuameraGiftCardsConfigResponse(
    @SerializedName("promoting_texts")
    val promotingTexts: List<QuameraGiftCardsPromotingText>? = null,
    @SerializedName("number_of_staffers")
    val numberOfBusinesses: Int = 1,
    @SerializedName("validity_period")
    val validityPeriod: QuameraGiftCardsValidityPeriod? = null,
    @SerializedName("min_value")
    val minValue: Double? = null,
    @SerializedName("max_value")
    val maxValue: Double? = null,
    @SerializedName("default_background_image_url")
    val backgroundImageUrl: String? = null,
) : BaseResponse()
