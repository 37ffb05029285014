/*
 * Retrofit endpoint that fetches search hints for a text query and a gender. The path fixes
 * include_venues=1, and Retrofit appends text and gender as further query parameters.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.SearchQueryHintsResponse;
import net.quamera.customer.lib.data.cust.Gender;

public interface GetSearchQueryHintsRequest {

	@GET("search/modern_query_hints/?include_venues=1")
	Call<SearchQueryHintsResponse> get(@Query("text") String query, @Query("gender") Gender gender);
}
