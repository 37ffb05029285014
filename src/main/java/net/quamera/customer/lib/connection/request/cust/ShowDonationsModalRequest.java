package net.quamera.customer.lib.connection.request.cust;

import bs.Get;
import bs.Query;

import net.quamera.customer.lib.connection.response.cust.ShowDonationsModalResponse;

import zr.Call;

public interface ShowDonationsModalRequest {

	/**
	 * Boxed Doubles let callers pass null when no location is known.
	 */
	@Get("me/show_donations_modal/")
	Call<ShowDonationsModalResponse> get(@Query("latitude") Double latitude, @Query("longitude") Double longitude);

}
