/*
 * Renders one service variant row: a label, a divider, the inner variant item, a
 * lowest-price-in-30-days line and a next-available-slots label. The listener property is fired
 * through variantItem.listener, which is set once in init. The listener parameter of assign is
 * handed to assignVariant separately.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewServiceVariantItemBinding
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.customer.views.compose.timeslots.AvailableTimeSlots
import net.quamera.customer.views.compose.timeslots.setupNextAvailableTimeSlotsLabel

class ServiceVariantItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewServiceVariantItemBinding>(R.layout.view_service_variant_item)
    var listener: (() -> Unit)? = null

    init {
        binding.variantItem.listener = {
            listener?.invoke()
        }
    }

    /**
     * Inside this method the listener parameter shadows the listener property, so the property is
     * not changed here.
     */
    fun assign(
        variant: Variant,
        position: Int,
        isDividerVisible: Boolean = true,
        customButtonText: String? = null,
        listener: () -> Unit,
        hideButton: Boolean = false,
        shouldAddPaddingBottom: Boolean = false,
        slotsFlow: StateFlow<AvailableTimeSlots?>?
    ) = with(binding) {

        // A null or empty label falls back to a numbered option template using a 1-based position,
        // so position 0 shows as 1.
        label.text = variant.label
            ?.takeIf { it.isNotEmpty() }
            ?: StringUtils.formatSafe(
                context.getString(R.string.business_details_services_options_template),
                position + 1
            )

        variantDivider.isVisible = isDividerVisible

        // Extra bottom padding is applied only when no slots flow is given. For example,
        // shouldAddPaddingBottom true with a non-null slotsFlow passes false.
        variantItem.assignVariant(
            variant,
            customButtonText,
            listener,
            hideButton,
            shouldAddPaddingBottom && slotsFlow == null
        )

        // Receives null when the variant has no omnibus price, and otherwise the formatted price
        // text.
        lowestPriceIn30Days.setTextAndVisibility(
            variant.omnibusPrice?.let {
                StringUtils.formatSafe(context.getString(R.string.lowest_price_in_30_days), it)
            }
        )

        // slotsFlow may be null, and that null is passed straight through.
        composeView.setupNextAvailableTimeSlotsLabel(slotsFlow)
    }
}
