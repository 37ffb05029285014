/*
 * Builds the parameters for booking an appointment again, from appointment details, an appointment
 * or a booking. Every factory funnels into one private create that picks the id and type to send.
 * The constructor is private, and @ConsistentCopyVisibility makes copy() private as well, so only
 * these factories make instances, and the four private flags keep their defaults.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmStatic
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

@ConsistentCopyVisibility
data class BookAgainParams private constructor(
	@SerializedName("appointment_id")
	val appointmentId: Int = 0,
	@SerializedName("appointment_type")
	val appointmentType: AppointmentType? = null,
	@SerializedName("force_incomplete")
	private val forceIncomplete: Boolean = true,
	@SerializedName("compatibilities")
	private val compatibilities: Compatibilities = Compatibilities.default,
	@SerializedName("no_thumbs")
	private val noThumbs: Boolean = true,
	@SerializedName("with_combos")
	private val withCombos: Boolean = true
) : Serializable {

	companion object {
		@JvmStatic
		fun create(appointmentDetails: AppointmentDetails): BookAgainParams {
			return create(appointmentDetails.appointmentUid, appointmentDetails.appointmentId, appointmentDetails.appointmentType)
		}

		@JvmStatic
		fun create(appointment: Appointment): BookAgainParams {
			return create(appointment.appointmentUid, appointment.appointmentId, appointment.appointmentType)
		}

		// A positive appointment uid takes the place of the id and no type is sent
		private fun create(appointmentUid: Int, appointmentId: Int, appointmentType: AppointmentType?): BookAgainParams {
			// Example: uid 12 with id 5 gives appointmentId 12 and a null type; uid 0 with id 5
			// keeps 5 and the given type.
			return if (appointmentUid > 0) {
				BookAgainParams(appointmentId = appointmentUid)
			} else {
				BookAgainParams(appointmentId = appointmentId, appointmentType = appointmentType)
			}
		}

		fun create(booking: Booking): BookAgainParams {
			// A null booking id becomes 0, and SINGLE is passed as the type, which is kept only
			// when the uid is not positive.
			return create(booking.appointmentUid, booking.id ?: 0, AppointmentType.SINGLE)
		}
	}
}
