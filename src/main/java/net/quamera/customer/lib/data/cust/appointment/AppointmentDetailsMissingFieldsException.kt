/*
 * Builds an exception whose message names the appointment by uid and id and lists which required
 * fields are null. `create` checks three fields in a fixed order: booked_from, booked_till,
 * business.
 */
package net.quamera.customer.lib.data.cust.appointment

class AppointmentDetailsMissingFieldsException(message: String): Exception(message) {

    companion object {
        fun create(appointmentDetails: AppointmentDetails): AppointmentDetailsMissingFieldsException {
            val fieldsNotProvided = mutableListOf<String>()

            if (appointmentDetails.bookedFromAsDate == null) {
                fieldsNotProvided.add("booked_from")
            }
            if (appointmentDetails.bookedTillAsDate == null) {
                fieldsNotProvided.add("booked_till")
            }
            if (appointmentDetails.business == null) {
                fieldsNotProvided.add("business")
            }

            // Names are joined with ", ". For example, if both dates are missing, the message ends
            // "missing critical fields: booked_from, booked_till". If nothing is null, nothing
            // follows the colon.
            val fieldsNotProvidedString = fieldsNotProvided.joinToString()
            return AppointmentDetailsMissingFieldsException(
                "AppointmentDetails(" +
                    "uid=${appointmentDetails.appointmentUid}, " +
                    "id=${appointmentDetails.appointmentId}" +
                ") is missing critical fields: $fieldsNotProvidedString"
            )
        }
    }
}
