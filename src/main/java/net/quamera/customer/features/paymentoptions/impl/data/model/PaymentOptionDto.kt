package net.quamera.customer.features.paymentoptions.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * details here is plain text, unlike data.details, which is an object; the badge_1 and badge_2
 * keys map to firstBadge and secondBadge.
 */
internal data class PaymentOptionDto(
    @SerializedName("type")
    val type: PaymentOptionTypeDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("details")
    val details: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("data")
    val data: PaymentOptionDataDto? = null,
    @SerializedName("badge_1")
    val firstBadge: PaymentOptionBadgeDto? = null,
    @SerializedName("badge_2")
    val secondBadge: PaymentOptionBadgeDto? = null,
)
