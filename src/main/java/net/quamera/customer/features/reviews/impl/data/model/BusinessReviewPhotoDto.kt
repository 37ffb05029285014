/*
 * Gson model of one review photo, holding its id and url.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class BusinessReviewPhotoDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("url")
    val url: String? = null,
)
