/*
 * Holds the parameters for opening the time-slots screen and hands the TIME_SLOTS start parameter
 * to BaseEntryDataObject. Callers either set only the fields their flow needs through the
 * constructor, or use the book-again factory, which fills just the business id, the booking
 * sources and the book-again parameters.
 */
package net.quamera.customer.data

import java.util.Calendar
import java.util.Date
import net.quamera.customer.activities.base.BaseEntryDataObject
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.BookAgainParams
import net.quamera.customer.utils.NavigationUtils

data class TimeSlotsEntryDataObject @JvmOverloads constructor(
    var businessId: Int,
    var businessDetails: BusinessDetails? = null,
    var originalAppointmentDetails: AppointmentDetails? = null,
    var variantId: Int? = null,
    var serviceId: Int = 0,
    var stafferId: Int? = null,
    var patternBookedFrom: Date? = null,
    var bookAvailableFor: List<Calendar>? = null,
    var bookAppointmentTime: AppointmentTime? = null,
    var bookingSource: String? = null,
    var exactSearch: Boolean = false,
    var waitlistDate: Date? = null,
    var fromDeepLink: Boolean = false,
    var cbSectionTitle: String? = null,
    var isCBSectionTitleAutomatic: Boolean = false,
    var isNewCustomerInviteFlow: Boolean = false,
    val bookingSourceIfBookAgainError: String? = null,
    val bookAgainParams: BookAgainParams? = null,
) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.TIME_SLOTS) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createForBookAgain(
            businessId: Int,
            bookAgainParams: BookAgainParams,
            bookingSource: String?,
            bookingSourceIfBookAgainError: String? = null,
        ) = TimeSlotsEntryDataObject(
            businessId = businessId,
            bookingSource = bookingSource,
            bookingSourceIfBookAgainError = bookingSourceIfBookAgainError,
            bookAgainParams = bookAgainParams,
        )
    }
}
