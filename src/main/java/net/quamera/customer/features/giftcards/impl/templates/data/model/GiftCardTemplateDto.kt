package net.quamera.customer.features.giftcards.impl.templates.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gift card template object from the networking layer.
 *
 * @property id template unique identifier
 * @property name template name
 * @property value template gift card value
 * @property itemPrice template gift card price
 * @property validTillLabel template gift card valid till label
 * @property description template description
 * @property backgroundImageUrl template background image url
 * @property services template available services
 */
data class GiftCardTemplateDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("item_price") val itemPrice: Double = 0.0,
    @SerializedName("valid_till_label") val validTillLabel: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("background_image_url") val backgroundImageUrl: String? = null,
    @SerializedName("services") val services: List<GiftCardTemplateServiceDto>? = null,
)
