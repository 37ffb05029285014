/*
 * Declares one Retrofit POST to businesses/faceting_category/ whose FacetingCategoryParams body is
 * serialized by Retrofit's converter and answered with FacetingCategoryResponse.
 */
package net.quamera.customer.lib.connection.request.cust.explore

import net.quamera.customer.lib.connection.response.cust.explore.FacetingCategoryResponse
import net.quamera.customer.lib.data.cust.FacetingCategoryParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FacetingCategoryRequest {
    @POST("businesses/faceting_category/")
    fun post(@Body facetingCategoryParams: FacetingCategoryParams): Call<FacetingCategoryResponse>
}
