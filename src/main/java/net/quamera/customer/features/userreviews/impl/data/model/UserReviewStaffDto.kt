/*
 * Holds one staff member of a user review, filled by Gson.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewStaffDto(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("name") val name: String? = null
)
