/*
 * Gson maps one client photo from JSON: the id falls back to 0 when missing, and url and
 * reviewData stay null.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClientPhotoDto(
	@SerializedName("id")
	val id: Int = 0,

	@SerializedName("url")
	val url: String? = null,

	@SerializedName("review_data")
	val reviewData: BusinessReviewSimplifiedDto? = null,
)
