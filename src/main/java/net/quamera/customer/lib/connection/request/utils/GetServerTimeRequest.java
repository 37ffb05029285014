/*
 * Retrofit endpoint that reads the server's current time with a GET to routing/server_time/.
 */
package net.quamera.customer.lib.connection.request.utils;

import retrofit2.Call;
import retrofit2.http.GET;

import net.quamera.customer.lib.connection.response.utils.ServerTimeResponse;

public interface GetServerTimeRequest {
	
	@GET("routing/server_time/")
	Call<ServerTimeResponse> get();
}
