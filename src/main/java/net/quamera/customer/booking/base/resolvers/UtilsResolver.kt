/*
 * Extends the basic utils resolver with what booking screens also need: the login, recurring
 * dialog and hint dialog services, plus calls to request a soft restart and to add a calendar
 * reminder for a scheduled appointment.
 */
package net.quamera.customer.booking.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.services.HintDialogService
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.customer.booking.api.models.ScheduledAppointment

interface UtilsResolver : BasicUtilsResolver {

    fun provideLoginService(): LoginService

    fun provideRecurringDialogService(): RecurringDialogService

    fun provideHintDialogService(): HintDialogService

    fun requestSoftRestart()

    fun addCalendarReminder(appointment: ScheduledAppointment)
}
