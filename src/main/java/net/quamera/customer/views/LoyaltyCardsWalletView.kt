/*
 * Shows a list of wallet cards that cannot scroll vertically, or an empty-state view when there
 * are no cards. Callers build Params, usually through create(), and pass it to assign(). assign()
 * toggles the two views, gives the cards to a diff-based adapter and fills the empty state. Card
 * spacing comes from an item decoration, which asks LoyaltyCardsUtils for top and bottom offsets.
 * Those offsets depend on the list's size, the card's position and the card count.
 */
package net.quamera.customer.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.adapters.BaseDiffUtilAdapter.ItemsWithDiffFunctions
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.databinding.ViewLoyaltyCardsWalletBinding
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.LoyaltyCardsUtils
import net.quamera.customer.utils.WideLinearLayoutManager
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.mvvm.RealResourcesResolver

class LoyaltyCardsWalletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerAdapter = RecyclerAdapter()
    /**
     * The resolver of the hosting BaseActivity is reused when there is one; any other context,
     * such as a wrapper, gets its own RealResourcesResolver.
     */
    private val resourcesResolver: ResourcesResolver = (context as? BaseActivity)?.resourcesResolver ?: RealResourcesResolver(context)

    /**
     * This initializer uses recyclerAdapter, so that field must stay declared above it; otherwise
     * it would still be null when it is assigned to the recycler.
     */
    val binding = inflateView<ViewLoyaltyCardsWalletBinding>(R.layout.view_loyalty_cards_wallet).apply {
        // Inside apply, updatePadding, resources and context resolve to this wallet view, not the
        // binding, so the 16dp side padding goes on the whole view.
        updatePadding(left = resources.getDimensionPixelSize(R.dimen.offset_16dp), right = resources.getDimensionPixelSize(R.dimen.offset_16dp))
        recycler.addItemDecoration(CardDecoration())
        recycler.layoutManager = object : WideLinearLayoutManager(context) {
            // With vertical scrolling off, the list does not take vertical drags itself.
            override fun canScrollVertically(): Boolean = false
        }
        recycler.adapter = recyclerAdapter
    }

    fun assign(params: Params) {
        // The two flags are applied separately, so hand-built Params can show both views or
        // neither; only create() keeps them opposite.
        binding.recycler.isVisible = params.isRecyclerVisible
        binding.emptyState.isGone = !params.isEmptyStateVisible

        recyclerAdapter.setItems(params.recyclerParams)

        // The empty state is filled even while it is hidden.
        binding.emptyState.assign(params.emptyStateParams)
    }

    data class Params(
        val isRecyclerVisible: Boolean,
        val isEmptyStateVisible: Boolean,
        val recyclerParams: ItemsWithDiffFunctions<WalletCardView.Params>,
        val emptyStateParams: NoResultsView.Params,
    ) {
        companion object {
            /**
             * Both flags come from the card count: with 0 cards the recycler is hidden and the
             * empty state is shown, and with 3 cards it is the other way round.
             */
            fun create(
                recyclerParams: ItemsWithDiffFunctions<WalletCardView.Params>,
                emptyStateParams: NoResultsView.Params,
            ): Params =
                Params(
                    isRecyclerVisible = recyclerParams.items.isNotEmpty(),
                    isEmptyStateVisible = recyclerParams.items.isEmpty(),
                    recyclerParams = recyclerParams,
                    emptyStateParams = emptyStateParams,
                )
        }
    }

    private inner class RecyclerAdapter : BaseDiffUtilAdapter<WalletCardView.Params, RecyclerAdapter.CardHolder>() {

        /**
         * There is a single view type, and each holder wraps a new WalletCardView built with the
         * wallet view's context.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(WalletCardView(context))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // Binding hands the item at this adapter position to the holder's card view.
            holder.view.assign(getItem(position) as WalletCardView.Params)
        }

        inner class CardHolder(val view: WalletCardView) : RecyclerView.ViewHolder(view)
    }

    private inner class CardDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The offsets depend on the recycler's current width and height. The position can be
            // RecyclerView.NO_POSITION for a child being removed, and the count is -1 when no
            // adapter is attached; both are passed on unchanged.
            val offsets = LoyaltyCardsUtils.getWalletCardOffsets(
                containerWidthPx = parent.width,
                containerHeightPx = parent.height,
                position = parent.getChildAdapterPosition(view),
                cardsCount = parent.adapter?.itemCount ?: -1,
                resourcesResolver = resourcesResolver
            )
            // Only the top and bottom offsets are set; the side insets come from the padding set
            // in the binding initializer.
            outRect.set(Rect(0, offsets.top, 0, offsets.bottom))
        }
    }
}
