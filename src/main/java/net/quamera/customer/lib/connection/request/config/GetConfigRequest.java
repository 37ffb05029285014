/*
 * Retrofit endpoint that fetches the configuration for one country, passed as the "country" query
 * parameter.
 */
package net.quamera.customer.lib.connection.request.config;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.data.config.Config;

public interface GetConfigRequest {

	@GET("config/")
	Call<Config> get(@Query("country") String country);
}
