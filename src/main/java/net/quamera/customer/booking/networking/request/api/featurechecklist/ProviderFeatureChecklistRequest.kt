/*
 * Declares a Retrofit GET for a provider's feature checklist, keyed by an Int business id. As an
 * operator, it can be called as api[businessId].
 */
package net.quamera.customer.booking.networking.request.api.featurechecklist

import net.quamera.customer.booking.networking.response.featurechecklist.ProviderFeatureChecklistResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProviderFeatureChecklistRequest {

	@GET("drafts/provider_feature_checklist/{business_id}/")
	operator fun get(
		@Path(value = "business_id") businessId: Int,
	): Call<ProviderFeatureChecklistResponse>
}
