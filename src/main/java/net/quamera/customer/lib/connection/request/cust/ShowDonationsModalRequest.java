/*
 * Retrofit call asking whether to show the donations modal; the coordinates are boxed Doubles, so
 * either may be null, and Retrofit then leaves that query parameter out.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.ShowDonationsModalResponse;

import retrofit2.Call;

public interface ShowDonationsModalRequest {

	@GET("me/show_donations_modal/")
	Call<ShowDonationsModalResponse> get(@Query("latitude") Double latitude, @Query("longitude") Double longitude);

}
