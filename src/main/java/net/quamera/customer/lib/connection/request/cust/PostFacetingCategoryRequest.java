package net.quamera.customer.lib.connection.request.cust;

import dr.Call;

import fr.Body;
import fr.POST;

import net.quamera.customer.lib.connection.response.cust.FacetingCategoryResponse;
import net.quamera.customer.lib.data.cust.FacetingCategoryParams;

/**
 * Retrofit service: POST of FacetingCategoryParams as the JSON body to
 * businesses/faceting_category/.
 */
public interface PostFacetingCategoryRequest {

	@POST("businesses/faceting_category/")
	Call<FacetingCategoryResponse> post(@Body FacetingCategoryParams params);
}
