/*
 * Retrofit interface for one business's donations: get fetches the offered amounts, always sending
 * the fixed empty_rates=1 query written into its path, and post submits a DonationParams body;
 * both substitute businessId into the {id} segment.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.GetDonationResponse;
import net.quamera.customer.lib.connection.response.cust.PostDonationResponse;
import net.quamera.customer.lib.data.cust.DonationParams;

import retrofit2.Call;

public interface DonationsRequest {

	@GET("businesses/{id}/donations/?empty_rates=1")
	Call<GetDonationResponse> get(@Path("id") int businessId);

	@POST("businesses/{id}/donations/")
	Call<PostDonationResponse> post(@Path("id") int businessId, @Body DonationParams params);

}
