package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Grouped images for a business card.
 *
 * We only consume `cover.firstOrNull()`.
 */
data class HomeBusinessImagesDto(
    @SerializedName("cover") val cover: List<HomeBusinessImageDto>? = null,
)
