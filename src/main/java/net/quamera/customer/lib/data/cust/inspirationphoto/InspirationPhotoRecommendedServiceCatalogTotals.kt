/*
 * Carries the catalog's total price and duration as strings, each null when its JSON key is
 * absent.
 */
package net.quamera.customer.lib.data.cust.inspirationphoto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InspirationPhotoRecommendedServiceCatalogTotals(
	@SerializedName("price") val price: String? = null,
	@SerializedName("duration") val duration: String? = null
) : Serializable
