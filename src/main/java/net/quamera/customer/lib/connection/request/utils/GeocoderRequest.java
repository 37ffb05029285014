/*
 * Retrofit endpoint that geocodes an address by sending address, city and zip as separate query
 * parameters to utils/geocode/.
 */
package net.quamera.customer.lib.connection.request.utils;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.utils.GeocoderResponse;

public interface GeocoderRequest {

	@GET("utils/geocode/")
	Call<GeocoderResponse> get(@Query("address") String address, @Query("city") String city, @Query("zip") String zip);
}
