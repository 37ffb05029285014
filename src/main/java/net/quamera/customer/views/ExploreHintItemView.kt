/*
 * Shows one row in a search hint list, bound to one of three item kinds: a suggested search item,
 * a street hint or the last current location. Each assign overload clears all three fields before
 * storing its item and filling the name, address and icon. A click then forwards only the bound
 * item to the listener.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewExploreHintItemBinding
import net.quamera.customer.lib.data.LastCurrentLocation
import net.quamera.customer.lib.data.cust.SearchSuggestedItem
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility

class ExploreHintItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives row clicks; while it is null, clicks do nothing.
     */
    var listener: ExploreHintItemListener? = null
    private var streetHint: StreetHint? = null
    private var lastCurrentLocation: LastCurrentLocation? = null
    private var searchSuggestedItem: SearchSuggestedItem? = null


    /**
     * Inflated once at construction; the assign methods only rewrite its views.
     */
    private val binding: ViewExploreHintItemBinding = inflateView(R.layout.view_explore_hint_item)

    init {
        // Because clearData runs in every assign, at most one of these three checks passes per
        // click. Before any assign, none does.
        setOnClickListener {
            if (searchSuggestedItem != null && listener != null) {
                listener!!.onSuggestedItemClicked(searchSuggestedItem!!)
            }
            if (streetHint != null && listener != null) {
                listener!!.onStreetHintClicked(streetHint!!)
            }
            //click lastCurrentLocation item
            if (lastCurrentLocation != null && listener != null) {
                listener!!.onLocationClicked(lastCurrentLocation!!)
            }
        }
    }


    /**
     * Without this, a row reused for another kind of item would keep the old item and fire two
     * callbacks.
     */
    private fun clearData() {
        streetHint = null
        lastCurrentLocation = null
        searchSuggestedItem = null
    }

    fun assign(searchSuggestedItem: SearchSuggestedItem) {
        binding.apply {
            clearData()
            this@ExploreHintItemView.searchSuggestedItem = searchSuggestedItem
            name.text = searchSuggestedItem.name
            // With no address the name may use two lines; otherwise it uses one line, leaving room
            // for the address row.
            name.maxLines = if (searchSuggestedItem.address.isNullOrEmpty()) 2 else 1
            address.setTextAndVisibility(searchSuggestedItem.address)
            image.setImageResource(R.drawable.search_gray)
        }
    }

    fun assign(streetHint: StreetHint) {
        binding.apply {
            clearData()
            this@ExploreHintItemView.streetHint = streetHint
            name.text = streetHint.hint
            name.maxLines = 2
            // Hidden explicitly so that address text from an earlier suggested-item binding does
            // not stay visible.
            address.visibility = View.GONE
            image.setImageResource(R.drawable.pin_gray)
        }
    }

    fun assign(lastCurrentLocation: LastCurrentLocation) {
        binding.apply {
            clearData()
            this@ExploreHintItemView.lastCurrentLocation = lastCurrentLocation
            name.text = lastCurrentLocation.display
            name.maxLines = 2
            image.setImageResource(R.drawable.pin_gray)
            address.visibility = View.GONE
        }
    }

    interface ExploreHintItemListener {
        fun onSuggestedItemClicked(item: SearchSuggestedItem)

        fun onStreetHintClicked(item: StreetHint)

        fun onLocationClicked(item: LastCurrentLocation)
    }
}
