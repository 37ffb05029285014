/*
 * Retrofit endpoint that sends FacetingCategoryParams as the body of a POST to
 * businesses/faceting_category/ and reads the reply as FacetingCategoryResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.FacetingCategoryResponse;
import net.quamera.customer.lib.data.cust.FacetingCategoryParams;

public interface PostFacetingCategoryRequest {

	@POST("businesses/faceting_category/")
	Call<FacetingCategoryResponse> post(@Body FacetingCategoryParams params);
}
