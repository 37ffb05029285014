/*
 * Carries the appointment returned after an action is performed, read by Gson from the
 * "appointment" key. It is null when the response has no such key.
 */
package net.quamera.customer.lib.connection.response.cust;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails;

/**
 * Response for the PerformActionOnAppointmentRequest.
 */
public class PerformActionOnAppointmentResponse extends BaseResponse {

	@SerializedName("appointment")
	private AppointmentDetails mAppointment;

	public AppointmentDetails getAppointment() {
		return mAppointment;
	}
}
