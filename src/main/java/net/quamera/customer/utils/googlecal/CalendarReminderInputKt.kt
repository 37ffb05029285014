/*
 * Maps the two appointment models into CalendarReminderInput, turning times into epoch
 * milliseconds and service names into one comma-separated string. Blank descriptions and empty
 * name lists become null. The JvmName gives Java callers the class name CalendarReminderInputKt
 * instead of the default derived from the file name.
 */
@file:JvmName("CalendarReminderInputKt")

package net.quamera.customer.utils.googlecal

import java.time.ZoneId
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

/**
 * A formatted traveling address wins over the business address. An empty
 * businessNoteAndServiceNotes becomes null, so an empty description is never passed on.
 */
fun AppointmentDetails.toCalendarReminderInput():CalendarReminderInput{
    return CalendarReminderInput(
        appointmentId = appointmentId.toString(),
        bookedFrom = bookedFromAsDate?.time,
        bookedTill = bookedTillAsDate?.time,
        businessName = business?.name,
        serviceNames = subbookings?.mapNotNull { it.service?.name }?.joinToServiceNames(),
        description = businessNoteAndServiceNotes?.ifEmpty { null },
        location = traveling?.getAddressFormatted(true) ?: business?.location?.address
    )
}

fun ScheduledAppointment.toCalendarReminderInput(): CalendarReminderInput {

    return CalendarReminderInput(
        appointmentId = id,
        bookedFrom = bookedFrom?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        bookedTill = bookedTill?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli(),
        businessName = businessName,
        serviceNames = subbookings.mapNotNull { it.service?.name }.joinToServiceNames(),
        description = null,
        location = businessAddress
    )
}

/**
 * An empty list joins to "", which becomes null, so callers see no service names rather than an
 * empty string; ["Cut", "Dye"] gives "Cut, Dye".
 */
private fun List<String>.joinToServiceNames(): String? {
    return joinToString(", ").ifEmpty { null }
}
