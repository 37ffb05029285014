/*
 * Shows a horizontal list of businesses that snaps one item into place after each swipe, filled by
 * setSalonNetwork. The adapter's click callbacks are wired once in init, and each one forwards to
 * a public lambda property on this view. Those properties are read only when a click happens, so
 * callers can assign them before or after data is set.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.PagerSnapHelper

import net.quamera.customer.R
import net.quamera.customer.adapters.BusinessesRecyclerAdapter
import net.quamera.customer.databinding.ViewSalonNetworkBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.utils.BusinessDividerItemDecoration
import net.quamera.customer.utils.HorizontalWideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView

class SalonNetworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewSalonNetworkBinding = inflateView(
        R.layout.view_salon_network
    )

    private val salonNetworkAdapter =
        BusinessesRecyclerAdapter(context, true)

    /**
     * Nullable, so a business click is ignored until a handler is assigned; the badge and label
     * handlers default to no-ops instead.
     */
    var onBusinessClick: ((business: Business) -> Unit)? = null
    var onBusinessRecommendedBadgeClick: () -> Unit = { /* empty */ }
    var onQuameraGiftCardBadgeClick: () -> Unit = { /* empty */ }
    var onBusinessPromotedLabelClick: () -> Unit = { /* empty */ }

    init {
        binding.recyclerView.apply {
            layoutManager = HorizontalWideLinearLayoutManager(context, binding.recyclerView)
            adapter = salonNetworkAdapter
            addItemDecoration(BusinessDividerItemDecoration(context))
        }

        // The snap helper settles the list so one item aligns after a fling, rather than stopping
        // partway between items.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        // The adapter's extra two arguments are dropped, so only the tapped business reaches
        // onBusinessClick.
        salonNetworkAdapter.onClick = { business, _, _ ->
            onBusinessClick?.invoke(business)
        }
        salonNetworkAdapter.onRecommendedBadgeClick = {
            onBusinessRecommendedBadgeClick()
        }
        salonNetworkAdapter.onQuameraGiftCardBadgeClick = {
            onQuameraGiftCardBadgeClick()
        }
        salonNetworkAdapter.onPromotedLabelClick = {
            onBusinessPromotedLabelClick()
        }
    }

    fun setSalonNetwork(
        salonNetwork: List<Business>?,
        promotedLabels: PromotedLabels?,
    ) {
        // Both lists go straight to the adapter, including nulls, and this view keeps no copy of
        // its own.
        salonNetworkAdapter.setBusinesses(salonNetwork, promotedLabels)
    }
}
