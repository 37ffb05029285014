package net.quamera.customer.lib.connection.request.cust;

import au.b_2;

import cu.f_2;
import cu.s_2;

import net.quamera.customer.lib.connection.response.cust.AppointmentResponse;
import net.quamera.customer.lib.data.business.AppointmentType;

public interface GetAppointmentsDetailsRequest {

	@f_2("me/appointments/{uid}/?no_thumbs=1&with_combos=1")
	b_2<AppointmentResponse> get(@s_2("uid") int id);

	/**
	 * This older path is keyed by type and id and does not send the with_combos flag that the uid
	 * path sends.
	 */
	@f_2("me/appointments/{type}/{id}/?no_thumbs=1")
	b_2<AppointmentResponse> getLegacy(@s_2("type") AppointmentType type, @s_2("id") int id);
}
