/*
 * Displays one time slot with an optional discount badge. The constructor inflates the layout and
 * sets a minimum width so about three and a half slots fit across the screen after side offsets;
 * callers then set the text, selection state and discount through the public methods, each of
 * which touches only its own views.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.databinding.ViewTimeSlotBinding
import net.quamera.customer.utils.FontUtils
import net.quamera.customer.utils.extensions.inflateView

class TimeSlotView : LinearLayout {

    private lateinit var binding: ViewTimeSlotBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = inflateView(R.layout.view_time_slot)
        resources.getDimensionPixelSize(R.dimen.offset_24dp)
            .let {
                // E.g. a 1080 px screen with 24dp at 72 px gives (1080 - 144) / 3.5 = 267.4,
                // truncated to 267 px.
                binding.timeSlot.minWidth = ((UiUtils.getScreenWidth(context) - it * 2) / 3.5).toInt()
            }
    }

    fun assignTimeSlot(timeSlot: String?) {
        binding.timeSlot.text = timeSlot
    }

    fun setTimeSlotSelected(isSelected: Boolean) {
        // Selection state and semi-bold weight are set together so they always agree.
        binding.timeSlot.isSelected = isSelected
        if (isSelected) {
            FontUtils.setTypefaceSemiBold(binding.timeSlot)
        } else {
            FontUtils.setTypefaceRegular(binding.timeSlot)
        }
    }

    fun assignDiscount(discount: String?) {
        // Null or empty hides the badge; the text is still written below, so null clears it, "10%"
        // becomes "- 10%" and "-10%" stays as is.
        binding.discountLayout.visibility = if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Discounts are always shown with a leading minus sign
        binding.discountInfo.text = discount?.let { disc ->
            if (disc.startsWith("-")) disc else "- $disc"
        }
    }

    /**
     * Leaves the text in place; a later assignDiscount() call decides visibility again.
     */
    fun hideDiscount() {
        binding.discountLayout.visibility = View.GONE
    }
}
