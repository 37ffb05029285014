/*
 * Builds a calendar insert intent for a booking reminder and starts it from the given activity. A
 * null input returns silently. If either time is missing, the input is sent to Crashlytics and the
 * user sees an error toast. Otherwise the times, a composed title, optional description and
 * location, and busy availability are put on the intent before launch.
 */
package net.quamera.customer.utils.googlecal

import android.content.Intent
import android.provider.CalendarContract
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.ui.UiUtils

object GoogleCalUtils {
    
    fun addReminder(
        baseActivity: BaseActivity,
        calendarReminderInput: CalendarReminderInput?
    ) {
        // Checking if passed data is correct
        if (calendarReminderInput == null) return
        
        val beginTime = calendarReminderInput.bookedFrom
        val endTime = calendarReminderInput.bookedTill
        // Both bounds are required and neither gets a default, so one missing end time stops the
        // whole reminder.
        if (beginTime == null || endTime == null) {
            // Required time range is missing, report it and inform the user
            baseActivity.externalToolsResolver.firebaseCrashlyticsRecordException(
                CalendarReminderMissingFieldsException.create(
                    calendarReminderInput
                )
            )
            UiUtils.showErrorToast(baseActivity, R.string.something_went_wrong_try_again)
            return
        }
        
        // Creating intent to add event to calendar
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
        // The begin and end values go into the extras exactly as the input holds them, with no
        // conversion here.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
        
        // Title
        val strBuilder = StringBuilder()
        val businessName = calendarReminderInput.businessName
        // Title example: business "Salon" with non-empty service names gives "Salon: " followed by
        // the names. With no business name, only the names are used. With neither, the title is an
        // empty string.
        if (businessName != null) strBuilder.append(businessName)
        val serviceNames = calendarReminderInput.serviceNames
        if (serviceNames != null && !serviceNames.isEmpty()) {
            // The separator is only added when a business name came first, so the title never
            // starts with ": ".
            if (strBuilder.length > 0) {
                strBuilder.append(": ")
            }
            strBuilder.append(calendarReminderInput.serviceNames)
        }
        intent.putExtra(CalendarContract.Events.TITLE, strBuilder.toString())
        
        // Description
        val description = calendarReminderInput.description
        // A null description or location leaves that extra out instead of setting it to null.
        if (description != null) intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        
        // Marking the event time as busy
        intent.putExtra(
            CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY
        )
        
        // Location
        val location = calendarReminderInput.location
        if (location != null) intent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        
        // Starting the intent
        try {
            // Analytics is only reported if startActivity returns. Any exception, such as no
            // activity handling the insert, skips the report and is only printed, with no toast.
            baseActivity.startActivity(intent)
            baseActivity.analyticsResolver.reportBookingAddReminders()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
