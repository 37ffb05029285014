/*
 * Holds one service attached to a user review, filled from JSON by Gson using the serialized
 * names.
 */
package net.quamera.customer.features.userreviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class UserReviewServiceDto(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("name") val name: String? = null,
	@SerializedName("service_variant_id") val serviceVariantId: Int? = null
)
