/*
 * Gson maps a page of client photos; a missing photos_count becomes 0, while a missing photos list
 * stays null.
 */
package net.quamera.customer.features.reviews.impl.data.model

import com.google.gson.annotations.SerializedName

data class ClientPhotosResponseDto(
	@SerializedName("photos")
	val photos: List<ClientPhotoDto>? = null,

	@SerializedName("photos_count")
	val photosCount: Int = 0,
)
