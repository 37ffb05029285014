/*
 * Provides booking-module utilities on top of BasicRealUtilsResolver. The service getters and the
 * soft restart delegate to ServicesProvider, and addCalendarReminder opens a calendar insert
 * screen prefilled from a ScheduledAppointment. The same activity goes to the base class and is
 * used to start the calendar intent, show the error toast and request the restart.
 */
package net.quamera.customer.booking.android.resolvers

import android.content.Intent
import android.provider.CalendarContract

import java.time.LocalDateTime
import java.time.ZoneId

import net.quamera.customer.basic.android.resolvers.BasicRealUtilsResolver
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.services.HintDialogService
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.customer.basic.logic.services.ServicesProvider
import net.quamera.customer.booking.api.models.ScheduledAppointment
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.base.resolvers.UtilsResolver

class RealUtilsResolver(
    private val activity: BaseActivity<*>,
    private val servicesProvider: ServicesProvider,
) : BasicRealUtilsResolver(activity), UtilsResolver {

    override fun provideLoginService(): LoginService = servicesProvider.provideLoginService()

    override fun provideRecurringDialogService(): RecurringDialogService = servicesProvider.provideRecurringDialogService()

    override fun provideHintDialogService(): HintDialogService = servicesProvider.provideHintDialogService()

    override fun requestSoftRestart() {
        servicesProvider.provideAppRestartService().requestAppSoftRestart(activity)
    }

    override fun addCalendarReminder(appointment: ScheduledAppointment) {
        val begin = appointment.bookedFrom?.toEpochMilli()
        val end = appointment.bookedTill?.toEpochMilli()

        // Both times are required; if either is null, no intent is built and a generic error toast
        // is shown instead.
        if (begin != null && end != null) {
            val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).apply {
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                val businessName = appointment.businessName ?: ""
                // Subbookings whose service or service name is null are dropped, and null
                // subbookings leave services null, which the title treats like empty.
                val services = appointment.subbookings?.mapNotNull { it.service?.name }?.joinToString(", ")
                // Title is "business: service, service", skipping whichever part is missing
                val title = StringBuilder().apply {
                    append(businessName)
                    if (!services.isNullOrEmpty()) {
                        // isNotEmpty checks the builder, so ": " is added only after a non-empty
                        // business name. For example, "Salon" with Cut and Colour gives "Salon:
                        // Cut, Colour", no name gives "Cut, Colour", and no services gives
                        // "Salon".
                        if (isNotEmpty()) append(": ")
                        append(services)
                    }
                }
                putExtra(CalendarContract.Events.TITLE, title.toString())
                putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                // EVENT_LOCATION is set only when the appointment has an address.
                appointment.businessAddress?.let { address -> putExtra(CalendarContract.Events.EVENT_LOCATION, address) }
            }
            // startActivity throws ActivityNotFoundException when no app handles the insert
            // intent; any exception here is only printed to the stack trace.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            UiUtils.showErrorToast(activity, net.quamera.customer.basic.R.string.something_went_wrong_try_again)
        }
    }

    /**
     * Interprets the local time in the device's default zone, so 10:00 local under UTC+2 becomes
     * 08:00 UTC before it is converted to milliseconds.
     */
    private fun LocalDateTime.toEpochMilli(zoneId: ZoneId = ZoneId.systemDefault()): Long =
        this.atZone(zoneId).toInstant().toEpochMilli()
}
