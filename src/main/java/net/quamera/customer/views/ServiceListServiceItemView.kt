/*
 * Renders one service row in a list: a cleaned-up name, a description that can fall back to the
 * category name, badges, variant rows, and an optional list of combo children. `assignService`
 * binds the data and stores the service and category in fields, which the row click handler and
 * `hasServiceMoreDetails` read later. A service with exactly one variant shows it inline in
 * `firstVariant`, and one with several fills `variantsContainer`. Child views in
 * `variantsContainer` are reused between binds, with extra ones removed and missing ones appended.
 * A tap on the row or on a badge reports the service with a null variant, while a tap on a variant
 * reports that variant.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.adapters.SimpleRecyclerAdapter
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.databinding.ViewServiceListServiceItemBinding
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.ServiceUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.TextViewUtils
import net.quamera.customer.views.compose.timeslots.setupNextAvailableTimeSlotsLabel

class ServiceListServiceItemView : RelativeLayout {
    // region properties
    var clickCallback: ((Service, Variant?, ServiceCategory?) -> Unit)? = null

    /**
     * Inflated as a property initializer, so it already exists when the constructor body below
     * configures `comboChildren`.
     */
    private val binding: ViewServiceListServiceItemBinding = inflateView(R.layout.view_service_list_service_item
    )
    private val comboChildrenAdapter = ComboChildrenAdapter()
    /**
     * Null until `assignService` runs; while it is null, row taps are ignored and
     * `hasServiceMoreDetails` returns false.
     */
    private var service: Service? = null
    private var serviceCategory: ServiceCategory? = null
    // endregion properties

    // region initialization
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Set up once here; each bind only supplies new items through `setItems`.
        binding.comboChildren.apply {
            layoutManager = WideLinearLayoutManager(context)
            adapter = comboChildrenAdapter
        }

        setOnClickListener { invokeOnClickView() }
    }
    // endregion initialization

    // region methods

    // TODO: Maybe change resourcesResolver to context right here? but wouldnt work for explicit for text etc
    fun assignService(
        category: ServiceCategory?,
        service: Service,
        wholeWidthDivider: Boolean,
        customButtonText: String?,
        showCategoryName: Boolean,
        hideButton: Boolean,
        highlighted: Boolean,
        timeSlotsCoordinator: BusinessDetailsViewModel.TimeSlotsCoordinator?,
        resourcesResolver: ResourcesResolver?,
        shouldShowCombos: Boolean = false
    ) {
        this.binding.also { binding ->
            this.service = service
            this.serviceCategory = category
            // `highlighted` takes precedence, so the divider style applies only to rows that are
            // not highlighted.
            showDivider(wholeWidthDivider, highlighted)
            // Blanks are trimmed and inner runs collapsed, e.g. "  Hair \n  cut " becomes "Hair
            // cut".
            binding.name.text = service.name?.formatText() ?: ""

            // A null variant list counts as 0, which takes the multi-variant branch, hides both
            // variant views and removes every reused child.
            val variantsCount = service.variants?.count() ?: 0

            var description = ServiceUtils.getFormattedDescriptionIfNeeded(
                context,
                service
            )
            // The category name is used only when the formatted description is null or empty and
            // `showCategoryName` is set.
            if (description.isNullOrEmpty()) {
                description = if (showCategoryName) {
                    category?.name.orEmpty()
                } else {
                    ""
                }
            }

            TextViewUtils.setTextAndVisibility(binding.description, description)
            // This relies on `this.service` having been assigned above, because
            // `hasServiceMoreDetails` reads the field and not the parameter.
            binding.more.isVisible = hasServiceMoreDetails()
            // The wrapper is hidden only when both the description and the "more" view are hidden.
            binding.descriptionLayout.isVisible = binding.description.isVisible || binding.more.isVisible

            resourcesResolver?.let {
                binding.badges.assign(
                    service = service,
                    resourcesResolver = it,
                    onClick = { invokeOnClickView() },
                )
            }

            // One variant is shown inline, two or more go into the container, and zero hides both.
            binding.variantsContainer.isVisible = variantsCount > 1
            binding.firstVariant.isVisible = variantsCount == 1

            if (variantsCount == 1) {
                // Clears rows left in the container by an earlier multi-variant bind of this
                // reused view.
                binding.variantsContainer.removeViews(0, binding.variantsContainer.childCount)
                service.variants?.firstOrNull()?.let { variant ->
                    binding.firstVariant.assignVariant(
                        variant = variant,
                        customButtonText = customButtonText,
                        listener = { clickCallback?.invoke(service, variant, category) },
                        hideButton = hideButton,
                        shouldAddPaddingBottom = false,
                    )
                    // The label text is built only when `omnibusPrice` is non-null; with no
                    // resolver, a null format string is passed to `formatSafe`.
                    TextViewUtils.setTextAndVisibility(
                        binding.lowestPriceIn30Days,
                        variant
                            .omnibusPrice
                            ?.let { StringUtils.formatSafe(resourcesResolver?.getString(R.string.lowest_price_in_30_days), it) }
                    )
                    binding.composeView.setupNextAvailableTimeSlotsLabel(
                        slotsFlow = timeSlotsCoordinator?.getAvailableTimeSlots(variant.id),
                    )
                }
            } else {
                // Drops surplus rows from an earlier, larger bind; e.g. 5 children and 3 variants
                // gives `removeViews(3, 2)`.
                if (binding.variantsContainer.childCount > variantsCount) {
                    binding.variantsContainer.removeViews(
                        variantsCount,
                        binding.variantsContainer.childCount - variantsCount
                    )
                }
                service.variants?.forEachIndexed { index, variant ->
                    if (binding.variantsContainer.getChildAt(index) == null) {
                        // Surplus rows were removed above and indices rise one at a time, so each
                        // appended view lands exactly at `index`.
                        binding.variantsContainer.addView(ServiceVariantItemView(context))
                    }
                    (binding.variantsContainer.getChildAt(index) as? ServiceVariantItemView)?.apply {
                        // The listener reads the `serviceCategory` field, which holds the same
                        // value as `category` after the assignment at the top of this method.
                        assign(
                            variant = variant,
                            position = index,
                            // no divider below the last variant
                            isDividerVisible = index != variantsCount - 1,
                            customButtonText = customButtonText,
                            listener = { clickCallback?.invoke(service, variant, serviceCategory) },
                            hideButton = hideButton,
                            shouldAddPaddingBottom = shouldAddBottomPadding(index, variantsCount),
                            slotsFlow = timeSlotsCoordinator?.getAvailableTimeSlots(variant.id),
                        )
                    }
                }
                // The single-variant extras are reset so that a reused view does not keep the
                // price label or slots from an earlier one-variant bind.
                binding.lowestPriceIn30Days.isVisible = false
                binding.composeView.setupNextAvailableTimeSlotsLabel(slotsFlow = null)
            }
            // When this is false, the combo list keeps whatever visibility and items an earlier
            // bind gave it.
            if(shouldShowCombos) {
                // Combo children are taken only from the first variant.
                val childrenList = service.variants?.firstOrNull()?.comboChildren.orEmpty()
                binding.comboChildren.isVisible = childrenList.isNotEmpty()
                // With 3 children, only index 2 (`lastIndex`) is created with `isLast` set to
                // true.
                comboChildrenAdapter.setItems(childrenList.mapIndexed { index, comboChild ->
                    ComboChildItemView.Params.create(comboChild, isLast = index == childrenList.lastIndex)
                })
            }
        }
    }
    // endregion methods

    // region helper methods
    private fun showDivider(wholeWidthDivider: Boolean, highlighted: Boolean) {
        ContextUtils.setBackgroundResource(
            binding.root,
            if (highlighted) {
                R.drawable.highlighted_border_background
            } else if (wholeWidthDivider) {
                R.drawable.bottom_line_background
            } else {
                R.drawable.bottom_line_background_with_margins
            }
        )
    }

    /**
     * The trim predicate `<= ' '` also strips control characters; the regex then turns every inner
     * whitespace run into a single space.
     */
    private fun String.formatText(): String {
        val trimmed = this.trim { it <= ' ' }
        return trimmed.replace(Regex("\\s+"), " ")
    }

    /**
     * True when the service has a description, photos or add-ons available. The inner `return`
     * exits the whole function, so the `?: false` applies only when no service is set.
     */
    private fun hasServiceMoreDetails(): Boolean {
        return service?.let { service ->
            return !(
                service.description.isNullOrEmpty() &&
                    service.photos.isNullOrEmpty() &&
                    !service.addonsAvailable
                )
        } ?: false
    }

    /**
     * Row taps reach the callback only for services that have more detail to show, and always with
     * a null variant.
     */
    private fun invokeOnClickView() = service?.let { service ->
        if (hasServiceMoreDetails()) {
            clickCallback?.invoke(service, null, serviceCategory)
        }
    }

    /**
     * For 4 variants, positions 0 and 1 get bottom padding and positions 2 and 3 do not.
     */
    private fun shouldAddBottomPadding(position: Int, itemsCount: Int): Boolean {
        return position < itemsCount - 2
    }
    // endregion helper methods

    inner class ComboChildrenAdapter : SimpleRecyclerAdapter<ComboChildItemView.Params, ComboChildItemView>(context) {
        override fun createItemView(): ComboChildItemView = ComboChildItemView(context)

        override fun bindItemView(view: ComboChildItemView, item: ComboChildItemView.Params, position: Int) {
            view.assign(item)
        }
    }
}
