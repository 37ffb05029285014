/*
 * Retrofit endpoint that fetches focus-on-query hints filtered by gender.
 * GetFocusOnQueryHintsResponse then turns the returned treatments into SearchSuggestedItem
 * entries.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.GetFocusOnQueryHintsResponse;
import net.quamera.customer.lib.data.cust.Gender;

public interface GetFocusOnQueryHintsRequest {

	@GET("search/focus_on_query/")
	Call<GetFocusOnQueryHintsResponse> get(@Query("gender") Gender gender);
}
