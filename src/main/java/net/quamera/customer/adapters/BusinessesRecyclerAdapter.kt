/*
 * Shows a list of businesses in a RecyclerView, choosing between two row views by how many
 * businesses there are. setBusinesses stores the list and promoted labels and forces a full
 * rebind. getItemViewType picks the full-width view only when the list holds exactly one business.
 * onCreateViewHolder builds the matching view with the click callback and transition-name setting,
 * and onBindViewHolder passes each business, the labels, three resolvers and badge callbacks into
 * it. The context must be a BaseActivity, because the resolvers are read from it when the adapter
 * is built.
 */
package net.quamera.customer.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.views.BusinessItemView
import net.quamera.customer.views.BusinessListItemScrollView

class BusinessesRecyclerAdapter @JvmOverloads constructor(private val context: Context, private val clearTransitionNames: Boolean = false) : RecyclerView.Adapter<ViewHolder>() {

    inner class BusinessItemViewHolder(val view: BusinessItemView) : ViewHolder(view)
    inner class BusinessListItemScrollViewHolder(val view: BusinessListItemScrollView) : ViewHolder(view)

    companion object {
        private const val TYPE_FULLSCREEN = 0
        private const val TYPE_SCROLL = 1
    }

    private var businesses: List<Business>? = null
    private var promotedLabels: PromotedLabels? = null
    /**
     * This value is copied into each view when the view is created, so set it before items are
     * shown. Views already created keep the callback they were given.
     */
    var onClick: ((Business, View, View) -> Unit)? = null
    /**
     * The badge callbacks are read on every bind, so a new value reaches each row the next time it
     * is bound.
     */
    var onRecommendedBadgeClick: () -> Unit = {}
    var onQuameraGiftCardBadgeClick: () -> Unit = {}
    var onPromotedLabelClick: () -> Unit = {}

    /**
     * The cast throws ClassCastException while the adapter is being constructed if the context is
     * not a BaseActivity.
     */
    private val resourcesResolver: ResourcesResolver = (context as BaseActivity).resourcesResolver
    private val cacheResolver: CacheResolver = (context as BaseActivity).cacheResolver
    private val externalToolsResolver: ExternalToolsResolver = (context as BaseActivity).externalToolsResolver

    fun setBusinesses(businesses: List<Business>?, promotedLabels: PromotedLabels?) {
        this.businesses = businesses
        this.promotedLabels = promotedLabels
        // A full refresh is needed because every row's view type depends on the total count. Going
        // from one business to two switches every row from full-width to scroll.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_FULLSCREEN -> {
                BusinessItemViewHolder(BusinessItemView(context).apply {
                    onClick = this@BusinessesRecyclerAdapter.onClick
                    if (this@BusinessesRecyclerAdapter.clearTransitionNames) {
                        clearTransitionNames()
                    }
                })
            }
            else -> {
                BusinessListItemScrollViewHolder(BusinessListItemScrollView(context).apply {
                    onClick = this@BusinessesRecyclerAdapter.onClick
                    if (this@BusinessesRecyclerAdapter.clearTransitionNames) {
                        clearTransitionNames()
                    }
                })
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull leaves the holder unbound when the position is outside the list or the list is
        // null.
        businesses?.getOrNull(position)?.let {
            when (holder) {
                is BusinessItemViewHolder -> {
                    holder.view.assignBusiness(
                        it,
                        promotedLabels,
                        cacheResolver,
                        resourcesResolver,
                        externalToolsResolver,
                        onRecommendedBadgeClick,
                        onQuameraGiftCardBadgeClick,
                        onPromotedLabelClick,
                        null,
                        null
                    )
                }
                is BusinessListItemScrollViewHolder -> {
                    // The scroll view takes an extra false argument and receives the resolvers in
                    // a different order than the full-width view, so keep the two calls separate.
                    holder.view.assignBusiness(
                        it,
                        promotedLabels,
                        false,
                        resourcesResolver,
                        cacheResolver,
                        externalToolsResolver,
                        onRecommendedBadgeClick,
                        onQuameraGiftCardBadgeClick,
                        onPromotedLabelClick,
                        null,
                        null
                    )
                }
                else -> {}
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items.
        return (businesses ?: emptyList()).size
    }

    // A single business is shown full width; several are shown as scroll items.
    override fun getItemViewType(position: Int): Int {
        // For example, one business gives TYPE_FULLSCREEN, while zero, two or five give
        // TYPE_SCROLL.
        return when (itemCount) {
            1 -> TYPE_FULLSCREEN
            else -> TYPE_SCROLL
        }
    }

}
