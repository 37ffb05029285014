/*
 * Describes one variant or addon of a recommended service: its id, its name, and its price and
 * duration as strings.
 */
package net.quamera.customer.lib.data.cust.inspirationphoto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InspirationPhotoRecommendedServiceItem(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("name") val name: String? = null,
	@SerializedName("price") val price: String? = null,
	@SerializedName("duration") val duration: String? = null
) : Serializable
