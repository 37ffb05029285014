package net.quamera.customer.lib.connection.request.utils;

import j.Call;
import j.w.GET;

import net.quamera.customer.lib.connection.response.utils.GetServerTimeResponse;

public interface GetServerTimeRequest {
	
	/**
	 * Reads the server time. The call takes no parameters.
	 */
	@GET("routing/server_time/")
	Call<GetServerTimeResponse> get();
}
