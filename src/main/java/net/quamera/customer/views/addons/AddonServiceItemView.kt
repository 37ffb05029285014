/*
 * Shows the add-on summary for a service in one of two modes. assign fills a selected add-on's
 * line with its quantity, name and price, while assignForNoAddOnSelected shows only the
 * add-ons-available prompt. Taps on the header or on the prompt both call listener.
 * shouldShowArrow toggles a trailing arrow on those two text views whichever mode is active.
 */
package net.quamera.customer.views.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewAddOnServiceItemBinding
import net.quamera.customer.utils.extensions.inflateView

class AddonServiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewAddOnServiceItemBinding =
        inflateView(R.layout.view_add_on_service_item)

    /**
     * Shared tap callback for the header and the prompt; does nothing until replaced.
     */
    var listener: () -> Unit = {}

    init {
        binding.addOnsHeader.setOnClickListener { listener() }
        binding.addOnsAvailable.setOnClickListener { listener() }
    }

    fun assign(
        name: String,
        price: String,
        quantity: Int,
        showHeader: Boolean,
        showBottomSpace: Boolean,
    ) {
        with(binding) {
            addOnLayout.visibility = View.VISIBLE
            // Quantity and name are formatted into one localized string, so a quantity of 2 and a
            // name appear together on a single line.
            binding.name.text = StringUtils.formatSafe(
                resources.getString(R.string.quantity_x_with_name),
                quantity,
                name,
            )
            binding.price.text = price
            addOnsAvailable.visibility = View.GONE
            addOnsHeader.visibility = if (showHeader) View.VISIBLE else View.GONE
            bottomSpace.visibility = if (showBottomSpace) View.VISIBLE else View.GONE
        }
    }

    fun assignForNoAddOnSelected(
        showBottomSpace: Boolean,
    ) {
        with(binding) {
            addOnsAvailable.visibility = View.VISIBLE
            addOnsHeader.visibility = View.GONE
            bottomSpace.visibility = if (showBottomSpace) View.VISIBLE else View.GONE
            addOnLayout.visibility = View.GONE
        }
    }

    fun shouldShowArrow(isArrowVisible: Boolean) {
        binding.apply {
            addOnsHeader.setArrowVisibility(isArrowVisible)
            addOnsAvailable.setArrowVisibility(isArrowVisible)
        }
    }

    /**
     * Sets only the end compound drawable and clears start, top and bottom; resource id 0 removes
     * the arrow.
     */
    private fun TextView.setArrowVisibility(visible: Boolean) {
        val arrowDrawable = if (visible) {
            R.drawable.arrow_right_gray
        } else {
            0
        }
        setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawable, 0)
    }
}
