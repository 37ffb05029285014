package net.quamera.customer.lib.connection.request.utils;

import j.Call;
import j.w.GET;
import j.w.Query;

import net.quamera.customer.lib.connection.response.utils.GeocoderResponse;

public interface GeocoderRequest {

	/**
	 * Address, city and zip are sent as three separate query parameters.
	 */
	@GET("utils/geocode/")
	Call<GeocoderResponse> get(@Query("address") String address, @Query("city") String city, @Query("zip") String zip);
}
