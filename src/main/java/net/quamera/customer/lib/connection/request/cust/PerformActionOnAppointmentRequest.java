package net.quamera.customer.lib.connection.request.cust;

import au.b_2;

import cu.a_2;
import cu.o_2;
import cu.s_2;

import net.quamera.customer.lib.connection.response.cust.PerformActionOnAppointmentResponse;
import net.quamera.customer.lib.data.business.PerformActionOnAppointmentParams;

public interface PerformActionOnAppointmentRequest {

	/**
	 * This takes a boxed id, so a caller can pass null, unlike the claim request, which takes a
	 * primitive int.
	 */
	@o_2("me/appointments/{uid}/action/")
	b_2<PerformActionOnAppointmentResponse> post(@s_2("uid") Integer id, @a_2 PerformActionOnAppointmentParams params);
}
