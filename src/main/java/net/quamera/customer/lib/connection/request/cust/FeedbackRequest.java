/*
 * Retrofit service that POSTs a QuameraFeedback body to feedback/; the result type is
 * EmptyResponse, so no payload is read back.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.QuameraFeedback;

public interface FeedbackRequest {

	@POST("feedback/")
	Call<EmptyResponse>
	post(@Body QuameraFeedback feedback);

}
