/*
 * Shows one booked service as a row with its name, combo count, price, hours, peak-hours button,
 * lowest 30-day price and wait time, followed by a nested list. The host calls assign, which fills
 * the header views and replaces the view's own add-on, combo-child and staffer lists. It then has
 * the inner Adapter rebuild its list of row types. The adapter shows the combo children, or else
 * the selected add-ons (or one empty add-on row), and then usually a staffer/customer row. Every
 * click is passed to listener together with servicePosition, and the adapter reads the outer
 * fields only when it binds rows.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewTimeSlotsServiceItemBinding
import net.quamera.customer.lib.data.DiscountSubBooking
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.TimeDelta
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.appointment.SurchargeType
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.AppointmentUtils
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.StafferUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.views.addons.AddonServiceItemView

class TimeSlotsServiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in the property initializer, so the binding exists before the init block runs.
     */
    private val binding = inflateView<ViewTimeSlotsServiceItemBinding>(R.layout.view_time_slots_service_item)

    /**
     * Decides whether an empty add-on row appears when nothing is selected, and whether new add-on
     * rows show an arrow.
     */
    private var areAddonsEditable = true
    /**
     * Passed to whichever assign call the staffer/customer row gets, each time that row is bound.
     */
    private var changeStaffOrClientEnabled = false

    private val adapter: Adapter = Adapter()
    /**
     * This list and the two below belong to the view, are cleared on every assign, and are read by
     * the adapter when it binds rows.
     */
    private val addOns = ArrayList<AddOn>()
    private val comboChildren = ArrayList<SubbookingDetails>()
    /**
     * Filled only for combo bookings, and used only to decide whether each combo child shows a
     * change button.
     */
    private val staffers = ArrayList<Resource>()

    private var config: Config? = null
    private var familyAndFriendsState: FamilyAndFriendsState? = null

    var listener: Listener? = null

    /**
     * Shown in the staffer/customer row. assign takes overrideStaffer first, then the booking's
     * staffer, then its appliance.
     */
    var resourceToShowAtTheEnd: Resource? = null
    private var resourcesResolver: ResourcesResolver? = null

    /**
     * This service's index in the host list. Every listener callback carries it, and the wait-time
     * row stays hidden at index 0.
     */
    @JvmField
    var servicePosition: Int = 0

    init {
        // Read once. If the config is null, the pre-discount price and the add-on price tags come
        // out null or empty.
        config = ViewUtils.getCacheResolver(this).getConfig()

        binding.apply {
            UiUtils.setStrikeThru(serviceCostBeforeDiscount)
            // servicePosition is read at click time, so the callback reports the value from the
            // latest assign.
            delete.setOnClickListener { listener?.onDeleteClicked(servicePosition) }
            serviceDetails.layoutManager = WideLinearLayoutManager(context)
            serviceDetails.adapter = adapter
        }
    }

    /**
     * Call this again whenever the booking changes. The lists are replaced rather than merged, and
     * the nested list is rebuilt at the end.
     */
    fun assign(
        subbookingDetails: SubbookingDetails,
        familyAndFriendsState: FamilyAndFriendsState,
        overrideStaffer: Resource?,
        position: Int,
        enableDeletingAndDragDrop: Boolean,
        showChangeStafferOrClientButton: Boolean,
        addOns: ArrayList<AddOn>?,
        areAddonsClickable: Boolean,
        staffers: List<Resource>?,
        resourcesResolver: ResourcesResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        externalToolsResolver: ExternalToolsResolver
    ) {
        servicePosition = position

        binding.delete.visibility = if (enableDeletingAndDragDrop) View.VISIBLE else View.GONE
        binding.dragDrop.visibility = if (enableDeletingAndDragDrop) View.VISIBLE else View.GONE

        binding.serviceName.text = subbookingDetails.service?.name

        // Null when there are no combo children or the combo type has no plural resource. With
        // three children, 3 picks the plural form and also fills the format argument.
        binding.description.text =
            subbookingDetails.comboChildren?.let { combo ->
                AppointmentUtils.getPluralForComboType(subbookingDetails.service?.comboType)?.let { plural ->
                    resources.getQuantityString(plural, combo.size, combo.size)
                }
            }

        assignPrice(
            discountSubBooking = subbookingDetails.discount,
            variant = subbookingDetails.service?.variant,
            servicePrice = subbookingDetails.servicePrice
        )

        binding.serviceHours.text = ServiceUtils.getServiceHours(
            subbookingDetails.service?.variant?.durationAsHour,
            subbookingDetails.bookedFromAsDate,
            subbookingDetails.bookedTillAsDate,
            localizationHelperResolver
        )

        binding.peakTimeSlot.setContent {
            QuameraCustomerTheme {
                TertiaryButton(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = stringResource(id = R.string.peak_hours_info_button),
                        icon = IconParams(
                            iconId = R.drawable.control_info_circle_fill_off,
                            iconTint = QuameraColor.ContentSea
                        )
                    ),
                    color = ActionButtonParams.TertiaryColor.Sea,
                    size = ActionButtonParams.Size.Medium,
                    onClick = { listener?.onPeakHoursClicked() }
                )
            }
        }

        // Visible only when the feature flag is on and the surcharge type is PEAK_HOURS. The
        // button content is set on every assign whether or not it is shown.
        binding.peakTimeSlot.visibility = if (
            externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_PEAK_HOURS) &&
            subbookingDetails.surcharge?.type == SurchargeType.PEAK_HOURS
        ) View.VISIBLE else View.GONE

        // A null omnibusPrice yields null text, which setTextAndVisibility receives for this row.
        binding.lowestPriceIn30Days.setTextAndVisibility(
            subbookingDetails.omnibusPrice?.let {
                StringUtils.formatSafe(resourcesResolver.getString(R.string.lowest_price_in_30_days), it)
            }
        )

        // Stored here because the staffer/customer row reads it only later, in
        // bindStafferCustomerView.
        changeStaffOrClientEnabled = showChangeStafferOrClientButton

        // The wait-time row is hidden when the booking has no wait time.
        subbookingDetails.waitTime?.let {
            setWaitTime(it, resourcesResolver)
        } ?: run { binding.waitTimeLayout.visibility = View.GONE }

        // Example: with no override and a null staffer, the appliance is shown instead.
        resourceToShowAtTheEnd = overrideStaffer ?: (subbookingDetails.staffer ?: subbookingDetails.appliance)
        this.familyAndFriendsState = familyAndFriendsState

        this.addOns.clear()
        // A null add-on list is treated as empty.
        addOns?.let { this.addOns.addAll(it) }

        this.staffers.clear()
        this.comboChildren.clear()
        // For a booking without combo children, both the combo and staffer lists stay empty.
        subbookingDetails.comboChildren?.let {
            this.comboChildren.addAll(it)
            this.staffers.addAll(staffers ?: listOf())
        }
        this.areAddonsEditable = areAddonsClickable
        this.resourcesResolver = resourcesResolver
        // Must come last, because confViewTypes and binding read the fields assigned above.
        adapter.confViewTypes()
    }

    private fun assignPrice(
        discountSubBooking: DiscountSubBooking?,
        variant: Variant?,
        servicePrice: String?
    ) {
        binding.serviceCost.text = servicePrice
        // Shown only for a discounted booking whose variant type is neither FREE nor VARIES. A
        // null variant counts as neither, so the old price shows.
        val showDiscountedPrice =
            discountSubBooking != null &&
            VariantType.FREE != variant?.type &&
            VariantType.VARIES != variant?.type
        binding.serviceCostBeforeDiscount.visibility = if (showDiscountedPrice) View.VISIBLE else View.GONE
        // The text is set even when the view is hidden. A null priceBeforeDiscount goes straight
        // to parseDouble.
        binding.serviceCostBeforeDiscount.text = config?.getDefaultCurrency()?.parseDouble(
            discountSubBooking?.priceBeforeDiscount,
            false
        )
    }

    private fun setWaitTime(waitTime: TimeDelta, resourcesResolver: ResourcesResolver) {
        // Hidden for a zero delta and for the service at position 0, even when a wait time exists.
        binding.waitTimeLayout.visibility = if (!waitTime.isZero() && servicePosition != 0) View.VISIBLE else View.GONE
        // The text is formatted only when the row is shown.
        if (binding.waitTimeLayout.visibility == View.VISIBLE) {
            binding.waitTime.text = StringUtils.formatSafe(
                resources.getString(R.string.multibooking_wait_time),
                ServiceUtils.getTimeDeltaString(waitTime, resourcesResolver)
            )
        }
    }

    /**
     * Hidden turns the last row into a staffer-only row and drops it for combo bookings. Available
     * carries the chosen client, which may be null.
     */
    sealed class FamilyAndFriendsState {
        object Hidden : FamilyAndFriendsState()
        class Available(
            val selectedClient: FamilyAndFriendsAppointmentMember?
        ) : FamilyAndFriendsState()
    }

    /**
     * Each method that takes a position receives servicePosition. The combo methods also receive
     * an index into the combo children.
     */
    interface Listener {
        fun onDeleteClicked(position: Int)
        fun onAddOnClicked(position: Int)
        fun onChangeStafferInComboClicked(position: Int, comboPosition: Int)
        fun onComboAddOnClicked(servicePosition: Int, comboPosition: Int)
        fun onChangeStafferOrCustomerClicked(position: Int)
        fun onPeakHoursClicked()
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Row kinds stored in viewTypes. The adapter maps each one to a holder in
         * onCreateViewHolder.
         */
        val VIEW_TYPE_ADDONS_ITEM = 1
        val VIEW_TYPE_COMBO_ITEM = 2
        val VIEW_TYPE_STAFFER_OR_CUSTOMER = 3

        val viewTypes = ArrayList<Int>()

        /**
         * Rebuilds the row order. Example: two combo children with Available gives [COMBO, COMBO,
         * STAFFER], and with Hidden gives [COMBO, COMBO]. Add-on quantities 0,2,1 give [ADDONS,
         * ADDONS, STAFFER]. All zero gives [ADDONS, STAFFER] when editable and [STAFFER] when not.
         */
        fun confViewTypes() {
            viewTypes.clear()
            if (comboChildren.size > 0) {
                repeat(comboChildren.size) {
                    viewTypes.add(VIEW_TYPE_COMBO_ITEM)
                }
            } else if (addOns.isNotEmpty()) {
                // An add-on counts as selected only when its quantity is above zero.
                val selectedAddOns = addOns.filter { it.quantity > 0 }
                if (selectedAddOns.isNotEmpty()) {
                    repeat(selectedAddOns.size) {
                        viewTypes.add(VIEW_TYPE_ADDONS_ITEM)
                    }
                } else if (areAddonsEditable) {
                    viewTypes.add(VIEW_TYPE_ADDONS_ITEM)
                }
            }
            // Since && binds tighter than ||, this means the booking has no combo children or the
            // state is Available.
            if (comboChildren.isEmpty() || (comboChildren.isNotEmpty()) &&
                familyAndFriendsState is FamilyAndFriendsState.Available) {
                viewTypes.add(VIEW_TYPE_STAFFER_OR_CUSTOMER)
            }
            // Rebinds every row, since the whole type list may have changed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = viewTypes.size

        override fun getItemViewType(position: Int): Int {
            return viewTypes[position]
        }

        /**
         * The click lambdas attached here read servicePosition when clicked, so recycled holders
         * still report the current service.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_ADDONS_ITEM) {
                val addOnsView = AddonServiceItemView(context)
                addOnsView.shouldShowArrow(areAddonsEditable)
                addOnsView.listener = { listener?.onAddOnClicked(servicePosition) }
                AddOnsViewHolder(addOnsView)
            } else if (viewType == VIEW_TYPE_COMBO_ITEM) {
                ComboViewHolder(ComboServiceItemView(context))
            } else {
                val staffer = ServiceStafferAndCustomerView(context)
                staffer.listener = { listener?.onChangeStafferOrCustomerClicked(servicePosition) }
                StafferOrCustomerViewHolder(staffer)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AddOnsViewHolder) {
                bindAddOnView(
                    view = holder.view,
                    position = position
                )
            } else if (holder is ComboViewHolder) {
                bindComboView(
                    view = holder.view,
                    position = position
                )
            } else if (holder is StafferOrCustomerViewHolder) {
                bindStafferCustomerView(holder.view)
            }
        }

        /**
         * The loop body runs at most once and returns. Add-on rows start at the first ADDONS index
         * (0 here), so addOnPosition picks from the selected add-ons. Example: quantities 0,2,1 at
         * position 1 pick the add-on with quantity 1.
         */
        private fun bindAddOnView(view: AddonServiceItemView, position: Int) {
            var addonName: String? = ""
            var priceTag: String? = ""
            var quantityTag = 0
            var index = 0
            for (addOn in addOns.filter { it.quantity > 0 }) {
                index = viewTypes.indexOfFirst { it == VIEW_TYPE_ADDONS_ITEM }
                val addOnPosition = position - index
                val selectedAddOn = addOns.filter { it.quantity > 0 }.getOrNull(addOnPosition)
                addonName = selectedAddOn?.name
                priceTag = config?.let { config ->
                    config.getDefaultCurrency()?.let {
                        TextUtils.translatePriceType(
                            this@TimeSlotsServiceItemView.context,
                            (selectedAddOn?.price ?: 0.0) * (selectedAddOn?.quantity ?: 0),
                            selectedAddOn?.priceType,
                            it
                        )
                    }
                } ?: ""
                quantityTag = selectedAddOn?.quantity ?: 0
                // Only the first add-on row shows the header.
                val isFirst: Boolean = addOnPosition == 0
                view.assign(
                    name = addonName ?: "",
                    price = priceTag ?: "",
                    quantity = quantityTag,
                    showHeader = isFirst,
                    showBottomSpace = position == viewTypes.lastIndex
                )
                return
            }
            // Reached only when no add-on has a quantity above zero, which is the single
            // empty-state row.
            view.assignForNoAddOnSelected(position == viewTypes.lastIndex)
        }

        /**
         * Combo rows lead the list, so position indexes comboChildren directly and is also the
         * combo index reported on staffer change.
         */
        private fun bindComboView(view: ComboServiceItemView, position: Int) {
            view.onStafferChanged = {
                listener?.onChangeStafferInComboClicked(servicePosition, position - viewTypes.indexOfFirst { it == VIEW_TYPE_COMBO_ITEM })
            }
            // Passes on the index that the child view supplies, not this row's position.
            view.onAddOnClicked = {
                listener?.onComboAddOnClicked(servicePosition, it)
            }
            comboChildren[position].let { child ->
                view.assign(
                    combo = child,
                    showChangeButton = StafferUtils.areOtherStaffersAvailable(
                        staffers,
                        child.subbookingAvailability
                    ),
                    showTopDivider = position != viewTypes.indexOfFirst { it == VIEW_TYPE_COMBO_ITEM },
                    showBottomSpace = position == viewTypes.lastIndex,
                    resourcesResolver = resourcesResolver ?: RealResourcesResolver(context)
                )
            }
        }

        private fun bindStafferCustomerView(view: ServiceStafferAndCustomerView) {
            // The local copy lets the mutable property be smart-cast to Available.
            val familyAndFriendsState = familyAndFriendsState
            // Available with no combo children shows both client and staffer. Available with combo
            // children shows only the client, since each child shows its own staffer. Hidden shows
            // only the staffer.
            if (familyAndFriendsState is FamilyAndFriendsState.Available) {
                if (comboChildren.isEmpty()) {
                    view.assignCustomerAndStaffer(
                        resourceToShowAtTheEnd,
                        familyAndFriendsState.selectedClient,
                        changeStaffOrClientEnabled
                    )
                } else {
                    view.assignCustomerOnly(familyAndFriendsState.selectedClient, changeStaffOrClientEnabled)
                }
            } else {
                view.assignStafferOnly(resourceToShowAtTheEnd, changeStaffOrClientEnabled)
            }
        }

        private inner class AddOnsViewHolder(val view: AddonServiceItemView) : RecyclerView.ViewHolder(view)

        private inner class ComboViewHolder(val view: ComboServiceItemView) : RecyclerView.ViewHolder(view)

        private inner class StafferOrCustomerViewHolder(val view: ServiceStafferAndCustomerView) : RecyclerView.ViewHolder(view)
    }
}
