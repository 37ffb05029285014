/*
 * Holds the gift card purchase setup decoded from JSON: the preset and allowed amounts, default
 * texts and image, promoting texts, a terms link and external partner data. Each field is nullable
 * and defaults to null, so a missing key leaves it null.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsPromotingText
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners

/**
 * Two property names differ from their keys: "info_tip" fills deliveryAlertText and
 * "default_background_image_url" fills backgroundImageUrl. Nothing here checks that
 * defaultValueSelected appears in defaultValues or that amounts lie between minValue and maxValue.
 */
data class QuameraGiftCardsConfigResponse(
    @SerializedName("promoting_texts") val promotingTexts: List<QuameraGiftCardsPromotingText>? = null,
    @SerializedName("default_validity_period_label") val defaultValidityPeriodLabel: String? = null,
    @SerializedName("min_value") val minValue: Int? = null,
    @SerializedName("max_value") val maxValue: Int? = null,
    @SerializedName("default_background_image_url") val backgroundImageUrl: String? = null,
    @SerializedName("default_values") val defaultValues: List<Int>? = null,
    @SerializedName("default_value_selected") val defaultValueSelected: Int? = null,
    @SerializedName("redeem_description") val redeemDescription: String? = null,
    @SerializedName("default_message") val defaultMessage: String? = null,
    @SerializedName("info_tip") val deliveryAlertText: String? = null,
    @SerializedName("terms_and_conditions_link") val termsAndConditionsLink: String? = null,
    @SerializedName("external_partners") val externalPartners: PosExternalPartners? = null
) : BaseResponse()
