/*
 * Exception for calendar reminder inputs that lack required fields. create inspects an input and
 * builds a message naming the appointment id and each of bookedFrom, bookedTill and businessName
 * that is null.
 */
package net.quamera.customer.utils.googlecal

/*
* Exception to be thrown in case of missing critical fields that are required
* to add a calendar reminder*/
class CalendarReminderMissingFieldsException(message: String) : Exception(message) {

    companion object {
        /**
         * Only builds the exception and never throws it. Fields are listed in fixed order with
         * joinToString's default ", "; for example, with bookedTill and businessName null the
         * message ends "missing critical fields: booked_till, business.name". With nothing
         * missing, it ends right after the colon.
         */
        fun create(calendarReminderInput: CalendarReminderInput): CalendarReminderMissingFieldsException {
            val missingFields = mutableListOf<String>()

            if (calendarReminderInput.bookedFrom == null) {
                missingFields.add("booked_from")
            }
            if (calendarReminderInput.bookedTill == null) {
                missingFields.add("booked_till")
            }
            if (calendarReminderInput.businessName == null) {
                missingFields.add("business.name")
            }

            return CalendarReminderMissingFieldsException(
                message = "AppointmentDetails(id=${calendarReminderInput.appointmentId}) " +
                        "is missing critical fields: ${
                            missingFields.joinToString()
                        }"
            )
        }
    }
}
