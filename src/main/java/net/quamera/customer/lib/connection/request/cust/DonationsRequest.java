package net.quamera.customer.lib.connection.request.cust;

import bs.Body;
import bs.Get;
import bs.Path;
import bs.Post;

import net.quamera.customer.lib.connection.response.cust.GetDonationResponse;
import net.quamera.customer.lib.connection.response.cust.PostDonationResponse;
import net.quamera.customer.lib.data.cust.DonationParams;

import zr.Call;

public interface DonationsRequest {

	/**
	 * The empty_rates flag is fixed in the path, so every get sends it; post below uses the same
	 * path without it.
	 */
	@Get("businesses/{id}/donations/?empty_rates=1")
	Call<GetDonationResponse> get(@Path("id") int businessId);

	@Post("businesses/{id}/donations/")
	Call<PostDonationResponse> post(@Path("id") int businessId, @Body DonationParams params);

}
