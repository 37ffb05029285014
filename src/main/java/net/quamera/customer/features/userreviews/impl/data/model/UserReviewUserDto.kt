/*
 * Holds the review author's id, first name and avatar; Gson leaves any of them null when missing.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewUserDto(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("first_name") val firstName: String? = null,
	@SerializedName("avatar") val avatar: String? = null
)
