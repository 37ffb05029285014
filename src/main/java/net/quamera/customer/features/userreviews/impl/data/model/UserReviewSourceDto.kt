package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads an unrecognised source string as null, and the mapper then treats it as QUAMERA.
 */
enum class UserReviewSourceDto {
	@SerializedName("Google")
	GOOGLE,

	@SerializedName("Google My Business")
	GOOGLE_MY_BUSINESS
}
