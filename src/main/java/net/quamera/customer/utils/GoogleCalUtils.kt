/*
 * Builds an ACTION_INSERT intent for the calendar events provider from booked appointment details
 * and opens the system calendar editor for the user to confirm. Start and end come from the booked
 * dates, the title joins the business name and the service names, and the location prefers the
 * travel address over the business address. Missing dates are recorded in Crashlytics and shown to
 * the user as an error toast.
 */
package net.quamera.customer.utils

import android.content.Intent
import android.provider.CalendarContract
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetailsMissingFieldsException

/**
 * Google Calendar utils
 */
object GoogleCalUtils {

    /**
     * Adds event to Google Calendar
     */
    fun addReminder(activity: BaseActivity, appointmentDetails: AppointmentDetails?) {
        // Null details are ignored silently, unlike missing dates, which are reported below.
        if (appointmentDetails == null) {
            return
        }

        val bookedFromAsDate = appointmentDetails.bookedFromAsDate
        val bookedTillAsDate = appointmentDetails.bookedTillAsDate
        // Both bounds are required; if either is null, no intent is built and the else branch
        // reports the error.
        if (bookedFromAsDate != null && bookedTillAsDate != null) {
            val intent = Intent(
                Intent.ACTION_INSERT
            ).setData(
                CalendarContract.Events.CONTENT_URI
            )

            // The calendar reads these begin and end extras as epoch milliseconds.
            intent.putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME, bookedFromAsDate.time
            )
            intent.putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME, bookedTillAsDate.time
            )

            // set event title
            val eventTitle = StringBuilder()
            val business = appointmentDetails.business
            val businessName = business?.name
            if (businessName != null) {
                eventTitle.append(businessName)
            }

            // Subbookings without a service name are dropped. Example: business X with services A
            // and B gives the title "X: A, B", and with no business name it gives "A, B"; the
            // colon is added only when both parts exist.
            val services = appointmentDetails.subbookings?.mapNotNull { it.service?.name }?.joinToString(", ")
            if (!services.isNullOrEmpty()) {
                if (eventTitle.isNotEmpty()) {
                    eventTitle.append(": ")
                }
                eventTitle.append(services)
            }

            intent.putExtra(
                CalendarContract.Events.TITLE, eventTitle.toString()
            )
            intent.putExtra(
                CalendarContract.Events.DESCRIPTION, appointmentDetails.businessNoteAndServiceNotes
            )
            intent.putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_BUSY
            )

            // set event location
            var eventLocation: String? = null
            // The travel address, formatted with true, is used first; the business address is used
            // only when there is none, and with neither the location extra is omitted.
            val visitLocation = appointmentDetails.traveling
            val visitLocationAddress = visitLocation?.getAddressFormatted(true)
            if (visitLocationAddress != null) {
                eventLocation = visitLocationAddress
            } else {
                val businessLocation = business?.location
                val businessLocationAddress = businessLocation?.address
                if (businessLocationAddress != null) {
                    eventLocation = businessLocationAddress
                }
            }

            if (eventLocation != null) {
                intent.putExtra(
                    CalendarContract.Events.EVENT_LOCATION, eventLocation
                )
            }

            // startActivity can throw, for example ActivityNotFoundException when no app handles
            // the insert. The exception is only logged, and analytics is reported only after a
            // successful start.
            try {
                activity.startActivity(intent)
                activity.analyticsResolver.reportBookingAddReminders()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The details are wrapped in an exception for Crashlytics, and the user then sees a
            // generic try-again toast.
            activity.externalToolsResolver.firebaseCrashlyticsRecordException(AppointmentDetailsMissingFieldsException.create(appointmentDetails))
            UiUtils.showErrorToast(activity, R.string.something_went_wrong_try_again)
        }
    }
}
