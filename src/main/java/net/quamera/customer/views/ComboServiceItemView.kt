/*
 * Renders one booked service of a combo as a card: service name, staffer name and photo, an
 * optional wait time and a nested list of add-ons. The host calls assign with a SubbookingDetails
 * and layout flags. assign sets which sections are visible, fills the text and passes the add-ons
 * to an inner adapter. When binding each row, the adapter reads the hasSelectedAddOns flag that
 * assign sets. Clicks on the change button and on add-on rows go to the two callback properties,
 * which do nothing by default.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.databinding.ViewComboServiceItemBinding
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.utils.DoubleUtils
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.addons.AddonServiceItemView

class ComboServiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewComboServiceItemBinding =
        inflateView(R.layout.view_combo_service_item)

    private var addonsAdapter: AddOnsAdapter = AddOnsAdapter()

    var onStafferChanged: () -> Unit = {}

    var onAddOnClicked: (position: Int) -> Unit = {}

    private var hasSelectedAddOns: Boolean = false

    /**
     * Read once when the view is built. If the config or its default currency is missing, every
     * add-on price is shown as an empty string.
     */
    private val defaultCurrency: Currency? = ViewUtils.getCacheResolver(this)
        .getConfig()
        ?.getDefaultCurrency()

    init {

        binding.stafferChange.setOnClickListener { onStafferChanged() }

        binding.addOns.apply {
            layoutManager = WideLinearLayoutManager(context)
            adapter = addonsAdapter
        }
    }

    fun assign(
        combo: SubbookingDetails,
        showChangeButton: Boolean,
        showTopDivider: Boolean,
        showBottomSpace: Boolean,
        resourcesResolver: ResourcesResolver
    ) {
        val addOns = combo.addOns

        // The list is hidden for both null and empty add-ons, because `isEmpty() != false` is true
        // in both cases.
        binding.addOns.visibility =
            if (addOns?.isEmpty() != false) View.GONE else View.VISIBLE

        // True only when at least one add-on has a quantity above zero, so a list whose quantities
        // are all zero shows placeholder rows. It is set before setItems so that rows bound from
        // the new items see the current value.
        hasSelectedAddOns =
            addOns?.isEmpty() == false && combo.addOns?.any { it.quantity > 0 } == true
        addonsAdapter.setItems(addOns)

        binding.topDivider.visibility =
            if (showTopDivider) View.VISIBLE else View.GONE

        binding.waitTime.visibility =
            if (combo.hasWaitTime()) View.VISIBLE else View.GONE

        if (combo.hasWaitTime()) {
            binding.waitTime.text = StringUtils.formatSafe(
                resources.getString(R.string.multibooking_wait_time),
                ServiceUtils.getTimeDeltaString(combo.waitTime, resourcesResolver)
            )
        }

        binding.serviceName.text = combo.service?.name

        // A missing staffer falls back to the "any" time-slot label rather than blank text.
        val stafferName = combo.staffer?.name ?: resources.getString(R.string.time_slot_any)

        binding.stafferName.text = stafferName

        binding.stafferPhoto.setImage(
            combo.staffer?.photoUrl,
            R.drawable.photo_default_new,
        )

        binding.stafferChange.visibility =
            if (showChangeButton) View.VISIBLE else View.GONE

        binding.bottomSpace.visibility =
            if (showBottomSpace) View.VISIBLE else View.GONE
    }

    inner class AddOnsAdapter :
        SimpleRecyclerAdapter<AddOn, AddonServiceItemView>(context) {

        override fun createItemView(): AddonServiceItemView =
            AddonServiceItemView(context)

        override fun bindItemView(view: AddonServiceItemView, item: AddOn, position: Int) {
            // The click reports the position this row had when it was bound.
            view.listener = { onAddOnClicked(position) }

            if (hasSelectedAddOns) {
                view.assign(
                    name = item.name ?: "",
                    price = defaultCurrency?.let {
                        // The price shown is the unit price times the quantity, for example 12.5 ×
                        // 2 = 25.0, formatted with the add-on's price type and the default
                        // currency.
                        TextUtils.translatePriceType(
                            context,
                            DoubleUtils.getNotNull(item.price) * item.quantity,
                            item.priceType,
                            it
                        )
                    } ?: "",
                    quantity = item.quantity,
                    showHeader = position == 0,
                    showBottomSpace = false,
                )
            } else {
                // When no add-on has a quantity, each row shows the placeholder layout instead of
                // a name, price and quantity.
                view.assignForNoAddOnSelected(showBottomSpace = false)
            }
        }
    }
}
