/*
 * Shows an appointment's total discount amount, formatted with the app's default currency, which
 * is looked up once from the config when the view is built.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewAppointmentDiscountBinding
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.utils.extensions.inflateView

/**
 * View which inflates AppointmentDiscountView component.
 */
class AppointmentDiscountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: ViewAppointmentDiscountBinding = inflateView(R.layout.view_appointment_discount)

    private var currency: DecimalFormatSpecs? = null

    init {
        val config = QuameraApplication.getConfig()
        currency = config?.getDefaultCurrency()
    }

    /**
     * Assigns data this component should display
     */
    fun assign(appointmentDetails: AppointmentDetails) {
        // If no default currency was found, the safe call yields null and the discount text is set
        // to null. The false flag is passed straight to parseDouble.
        binding.discount.text = currency?.parseDouble(appointmentDetails.totalDiscountAmount, false)
    }
}
