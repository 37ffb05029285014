/*
 * Gson model of a business inside a reviews response. Every field has a default, so a no-argument
 * constructor exists.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewBusinessDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail_photo")
    val thumbnailPhoto: String? = null,
)
