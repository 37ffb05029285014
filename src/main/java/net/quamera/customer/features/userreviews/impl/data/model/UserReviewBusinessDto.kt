/*
 * Describes the business a review refers to: its numeric id and an optional name and thumbnail
 * photo string.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewBusinessDto(
    @SerializedName(value = "id")
    val id: Int = 0,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "thumbnail_photo")
    val thumbnailPhoto: String? = null,
)
