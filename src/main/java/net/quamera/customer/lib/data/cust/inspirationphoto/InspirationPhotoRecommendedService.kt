/*
 * Models one recommended service parsed from JSON, whose variants and addons share one item type.
 */
package net.quamera.customer.lib.data.cust.inspirationphoto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so keys missing from the JSON leave 0 or null.
 */
data class InspirationPhotoRecommendedService(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("name") val name: String? = null,
	@SerializedName("variants") val variants: List<InspirationPhotoRecommendedServiceItem>? = null,
	@SerializedName("addons") val addons: List<InspirationPhotoRecommendedServiceItem>? = null
) : Serializable
