package net.quamera.customer.lib.connection.request.cust;

import au.b_2;

import cu.a_2;
import cu.o_2;
import cu.s_2;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.AppointmentClaimParams;

public interface ClaimAppointmentRequest {

	/**
	 * The {uid} placeholder must keep the same name as the parameter tagged with it.
	 */
	@o_2("me/appointments/{uid}/claim/")
	b_2 <EmptyResponse> post(@s_2("uid") int appointmentUid, @a_2 AppointmentClaimParams params);

}
