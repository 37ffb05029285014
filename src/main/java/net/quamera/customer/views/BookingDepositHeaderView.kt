/*
 * Fills a horizontal-or-vertical header layout with booking deposit details: assign writes the
 * appointment's start date without year, its short time, and the business address and name into
 * the views of the binding. A null argument leaves its views with the text they already had, so
 * calling assign with null does not clear them.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.customer.R
import net.quamera.customer.databinding.ViewBookingDepositHeaderBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper
import net.quamera.customer.utils.extensions.inflateView

class BookingDepositHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) : LinearLayout(context, attrs, defaultStyle) {

    /**
     * The binding is created during construction, so assign can be called as soon as the view
     * exists.
     */
    private var binding: ViewBookingDepositHeaderBinding =
            inflateView(R.layout.view_booking_deposit_header) as ViewBookingDepositHeaderBinding

    fun assign(details: AppointmentDetails?, business: Business?) {
        details?.let {
            // Date and time both come from the same bookedFromAsDate value and are formatted using
            // the view's context.
            binding.bookingDepositDate.text = LocalizationHelper.formatDateWithoutYear(details.bookedFromAsDate, context)
            binding.bookingDepositTime.text = LocalizationHelper.formatShortTime(details.bookedFromAsDate, context)
        }
        business?.let {
            binding.bookingDepositBusinessAddress.text = BusinessUtils.getAddress(context, business)
            binding.bookingDepositBusinessName.text = business.name
        }
    }
}
