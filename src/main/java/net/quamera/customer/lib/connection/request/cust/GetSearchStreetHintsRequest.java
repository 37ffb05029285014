/*
 * Retrofit service for street hints. It always sends advanced=true from the path, plus query,
 * only_city and only_zip, and Retrofit omits any of these three that are null.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse;

public interface GetSearchStreetHintsRequest  {
	@GET(value ="search/street_hints/?advanced=true")
	Call<SearchStreetHintsResponse> get(
			@Query("query") String query,
			@Query("only_city") Boolean onlyCity,
			@Query("only_zip") Boolean onlyZip
	);

}
