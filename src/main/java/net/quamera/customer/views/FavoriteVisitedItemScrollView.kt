/*
 * Shows one business as a card with cover, name, address with distance, reviews and a bookmark
 * marker, plus an optional panel for booking again or booking now. assignFavoriteVisited stores
 * the item and fills the views. The click handlers set up once in confViews read that stored item
 * at tap time, so they always act on the latest assignment. Taps are sent through
 * onFavoriteVisitedListener and are dropped while it is null.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewFavoriteVisitedItemScrollBinding
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.utils.extensions.inflateView

class FavoriteVisitedItemScrollView : LinearLayout {

    interface OnFavoriteVisitedListener {
        fun onClick(business: Business, coverView: View, reviewsView: View)
        fun onBookAgainClicked(business: Business, appointment: Appointment)
    }

    private val binding: ViewFavoriteVisitedItemScrollBinding
    /**
     * Null until assignFavoriteVisited runs; both click handlers return early while it or its
     * business is null.
     */
    private var favoriteVisited: FavoriteVisited? = null
    var onFavoriteVisitedListener: OnFavoriteVisitedListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr)

    init {
        binding = inflateView(R.layout.view_favorite_visited_item_scroll) as ViewFavoriteVisitedItemScrollBinding
        confViews()
    }

    fun assignFavoriteVisited(favoriteVisited: FavoriteVisited) {
        this.favoriteVisited = favoriteVisited
        val appointment = favoriteVisited.appointment
        val business = favoriteVisited.business

        // assignBusiness returns at once for a null business, so the cover, name, address and
        // reviews keep their earlier content.
        assignBusiness(business)

        binding.bookmarked.visibility = if (business != null && business.bookmarked) View.VISIBLE else View.GONE

        // Only the first subbooking drives the panel. With no appointment or an empty list, the
        // panel falls back to the selected-for-you check below.
        val subbooking = appointment?.subbookings?.firstOrNull()
        if (subbooking != null) {
            binding.shadow.visibility = View.VISIBLE
            binding.recentAppointment.visibility = View.VISIBLE
            subbooking.apply {
                binding.recentAppointment.assignBookAgain(this)
            }
        } else {
            // Comparing with true treats a null business as not selected, which hides the panel
            // and its shadow.
            if (business?.isSelectedForYou == true) {
                binding.shadow.visibility = View.VISIBLE
                binding.recentAppointment.visibility = View.VISIBLE
                binding.recentAppointment.assignBookNow()
            } else {
                binding.shadow.visibility = View.GONE
                binding.recentAppointment.visibility = View.GONE
            }
        }
    }

    fun customizeWidth(width: Int) {
        // Changes the root's current layout params in place, so the root must already have layout
        // params.
        binding.root.layoutParams.width = width
    }

    fun setLeftMargin(leftMargin: Int) {
        // The cast throws if the root's layout params are not margin params.
        val viewLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams

        viewLayoutParams.leftMargin = leftMargin
    }

    private fun confViews() {
        binding.recentAppointment.setOnClickListener {
            val appointment = favoriteVisited?.appointment
            val business = favoriteVisited?.business ?: return@setOnClickListener
            // A book-again call needs both an appointment and a bookable business. In every other
            // case, including the book-now panel, the tap works like a tap on the card.
            if (appointment != null && business.isBookable) {
                onFavoriteVisitedListener?.onBookAgainClicked(business, appointment)
            } else {
                onFavoriteVisitedListener?.onClick(business, binding.businessListItemImage,
                        binding.reviews)
            }
        }

        setOnClickListener {
            val business: Business = favoriteVisited?.business ?: return@setOnClickListener
            onFavoriteVisitedListener?.onClick(business, binding.businessListItemImage,
                    binding.reviews)
        }
    }

    private fun assignBusiness(business: Business?) {
        if (business == null) return

        BusinessUtils.loadCover(context, business, binding.businessListItemImage)
        binding.businessListItemName.text = business.name ?: ""
        binding.businessListItemAddress.text = BusinessUtils.getAddress(context, business)
        binding.reviews.assign(business.reviewsRank, business.reviewsCount)
        BusinessUtils.addDistanceToAddress(context, QuameraApplication.getConfig(), business, binding.businessListItemAddress)
    }
}
