/*
 * Displays one booked add-on as a row of quantity-and-name text and a price, with an optional
 * header. The currency is read from the app config once, when the view is built, and assign then
 * fills the bound views from one add-on.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewAppointmentAddOnBinding
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.config.DecimalFormatSpecs
import net.quamera.customer.utils.TextUtils
import net.quamera.customer.utils.extensions.inflateView

/**
 * Class representing the single add-on view
 */
class AppointmentAddOnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: ViewAppointmentAddOnBinding

    private var currency: DecimalFormatSpecs? = null

    init {
        binding = inflateView(R.layout.view_appointment_add_on)

        val config = QuameraApplication.getConfig()
        currency = config?.getDefaultCurrency()
    }

    /**
     * Assigns one add-on
     */
    fun assign(addon: AddOn, visible: Boolean) = binding.run {
        header.visibility = if (visible) View.VISIBLE else View.GONE

        // The quantity and the name are passed in that order to the quantity_x_with_name format
        // string.
        name.text = StringUtils.formatSafe(resources.getString(R.string.quantity_x_with_name), addon.quantity, addon.name)

        // Without a default currency the price text is left unchanged. A missing price counts as
        // 0.0, so a price of 12.5 with quantity 2 is shown as 25.0 under the add-on's price type.
        currency?.let {
            price.text = TextUtils.translatePriceType(context, (addon.price?.toDouble() ?: 0.0) * addon.quantity, addon.priceType, it)
        }
    }
}
