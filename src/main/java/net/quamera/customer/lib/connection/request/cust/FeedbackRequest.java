package net.quamera.customer.lib.connection.request.cust;

import au.b_2;

import cu.a_2;
import cu.o_2;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.QuameraFeedback;

/**
 * The reply carries no fields beyond those of EmptyResponse.
 */
public interface FeedbackRequest {

	@o_2("feedback/")
	b_2<EmptyResponse>
	post(@a_2 QuameraFeedback feedback);

}
