/*
 * Retrofit endpoint that fetches the list of environments with a GET to route/environments that
 * takes no parameters.
 */
package net.quamera.customer.lib.connection.request.config;

import retrofit2.Call;
import retrofit2.http.GET;

import net.quamera.customer.lib.data.config.EnvironmentsResponse;

public interface GetEnvironmentsRequest {

	@GET("route/environments")
	Call<EnvironmentsResponse> get();
}
