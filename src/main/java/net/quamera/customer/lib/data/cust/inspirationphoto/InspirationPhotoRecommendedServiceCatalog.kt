/*
 * Groups recommended services with their combined totals; both are nullable, so callers must
 * handle an absent list or totals.
 */
package net.quamera.customer.lib.data.cust.inspirationphoto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InspirationPhotoRecommendedServiceCatalog(
	@SerializedName("services") val services: List<InspirationPhotoRecommendedService>? = null,
	@SerializedName("totals") val totals: InspirationPhotoRecommendedServiceCatalogTotals? = null
) : Serializable
