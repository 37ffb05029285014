package net.quamera.customer.features.giftcards.impl.templates.data.model

import com.google.gson.annotations.SerializedName

/**
 * Service dto object for networking layer of the gift card template.
 *
 * @property serviceVariantId service variant id
 * @property name booking service name
 * @property serviceVariantName booking service variant name
 * @property serviceVariantDuration booking service variant duration in minutes
 */
data class GiftCardTemplateServiceDto(
    @SerializedName("service_variant_id") val serviceVariantId: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("service_variant_name") val serviceVariantName: String? = null,
    @SerializedName("service_variant_duration") val serviceVariantDuration: Int = 0,
)
