/*
 * Groups the inputs for a business's time-slot screen into one Serializable object so they can be
 * passed around as a single value.
 */
package net.quamera.customer.data

import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.business.AppointmentTime
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class TimeSlotsParams @JvmOverloads constructor(
        var businessId: Int,
        var businessDetails: BusinessDetails? = null,
        var originalAppointmentDetails: AppointmentDetails? = null,
        var variantId: Int? = null,
        var stafferId: Int? = null,
        var patternBookedFrom: Date? = null,
        var bookAgainAppointmentDetails: AppointmentDetails? = null,
        var bookAvailableFor: ArrayList<Calendar>? = null,
        var bookAppointmentTime: AppointmentTime? = null,
        var bookingSource: String? = null,
        var exactSearch: Boolean = false,
        var waitlistDate: Date? = null,
        var fromDeepLink: Boolean = false
): Serializable
