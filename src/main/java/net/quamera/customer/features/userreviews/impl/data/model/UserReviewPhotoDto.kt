/*
 * Holds one review photo: its id, which defaults to 0, and an optional URL string.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewPhotoDto(
    @SerializedName(value = "id")
    val id: Int = 0,
    @SerializedName(value = "url")
    val url: String? = null,
)
