/*
 * A RecyclerView adapter base that shows an optional header at position 0, then the item list,
 * then an optional loading row while the list is shorter than an expected count, and finally an
 * optional footer. getItemCount and getItemViewType both work out this layout from the header and
 * footer factories, items and itemsCountForLoader. Whenever a value passes between adapter
 * positions and list indexes, it is shifted by headerPositionShift. Subclasses create and bind the
 * item views. Swipe-left and drag share one touch-helper callback, created on first setup and
 * attached to that call's RecyclerView, and its listeners receive list indexes with the header
 * offset removed.
 */
package net.quamera.customer.adapters

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.utils.ItemTouchHelperCallback
import net.quamera.customer.views.ListBottomLoaderView

@Suppress("UNUSED")
abstract class SimpleRecyclerAdapter<S, T : View>(protected val context: Context) : RecyclerView.Adapter<SimpleRecyclerAdapter.ItemViewHolder>() {

    /**
     * Called for every row of item type; onBindViewHolder casts the holder's view back to T, so
     * only this method may create views for that type.
     */
    protected abstract fun createItemView(): T

    /**
     * position is the index into items with the header offset already subtracted, not the adapter
     * position.
     */
    protected abstract fun bindItemView(itemView: T, item: S, position: Int)

    protected open fun bindHeaderView(view: View) {}

    protected open fun bindFooterView(view: View) {}

    private var createHeaderFunction: (() -> View)? = null
    private var createFooterFunction: (() -> View)? = null
    private var itemTouchHelperCallbackImpl: ItemTouchHelperCallbackImpl? = null
    private var items: MutableList<S> = mutableListOf()
    /**
     * Expected total count; while items.size is below it a loader row is added after the items,
     * and null counts as -1, so no loader is shown.
     */
    private var itemsCountForLoader: Int? = null

    fun setHeader(createHeaderFunction: (() -> View)?) {
        this.createHeaderFunction = createHeaderFunction
        notifyDataSetChanged()
    }

    fun setFooter(createFooterFunction: (() -> View)?) {
        this.createFooterFunction = createFooterFunction
        notifyDataSetChanged()
    }

    open fun setItems(items: List<S>?, itemsCountForLoader: Int? = null, withNotify: Boolean = true) {
        // toMutableList gives the adapter its own list, so resetItem can replace entries without
        // writing into the caller's list; null becomes an empty list.
        this.items = items?.toMutableList() ?: mutableListOf()
        this.itemsCountForLoader = itemsCountForLoader
        // With withNotify false the RecyclerView is not told about the new data until the caller
        // notifies it.
        if (withNotify) {
            notifyDataSetChanged()
        }
    }

    fun setItems(items: List<S>?) {
        setItems(items, null, true)
    }

    fun setItems(items: List<S>?, itemsCountForLoader: Int?) {
        setItems(items, itemsCountForLoader, true)
    }

    /**
     * itemPosition is a list index and is shifted by the header to get the adapter position; a
     * null item only rebinds the existing entry.
     */
    fun resetItem(itemPosition: Int, item: S? = null) {
        item?.let {
            this.items[itemPosition] = item
        }
        notifyItemChanged(itemPosition + headerPositionShift)
    }

    fun resetItem(itemPosition: Int) {
        resetItem(itemPosition, null)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            createHeaderFunction != null && position == 0 -> LIST_TYPE_HEADER
            createFooterFunction != null && position == itemCount - 1 -> LIST_TYPE_FOOTER
            // The loader goes just before the footer, or last if there is no footer. Example:
            // header, footer, 3 items and an expected count of 10 give 6 rows: header 0, items
            // 1–3, loader 4, footer 5.
            items.size < (itemsCountForLoader ?: -1) && position == itemCount - if (createFooterFunction != null) 2 else 1 -> LIST_TYPE_LOADER
            else -> LIST_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = when (viewType) {
            // Falls back to an empty View if the factory is null at creation time.
            LIST_TYPE_HEADER -> createHeaderFunction?.let { it() } ?: View(context)
            LIST_TYPE_FOOTER -> createFooterFunction?.let { it() } ?: View(context)
            LIST_TYPE_LOADER -> ListBottomLoaderView(context)
            else -> createItemView()
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            LIST_TYPE_HEADER -> bindHeaderView(holder.itemView)
            LIST_TYPE_FOOTER -> bindFooterView(holder.itemView)
            LIST_TYPE_LOADER -> (holder.itemView as? ListBottomLoaderView)?.createAnimationAndRun()
            else -> {
                val positionShifted = position - headerPositionShift
                // The unchecked cast holds because item-type holders only come from
                // createItemView.
                bindItemView(holder.itemView as T, items[positionShifted], positionShifted)
            }
        }
    }

    override fun getItemCount(): Int {
        var itemCount = items.size
        if (createHeaderFunction != null) {
            itemCount++
        }
        if (createFooterFunction != null) {
            itemCount++
        }
        if (items.size < (itemsCountForLoader ?: -1)) {
            itemCount++
        }
        return itemCount
    }

    /**
     * A loader row that is scrolled back into view gets refreshAnimation when its view is attached
     * again.
     */
    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView as? ListBottomLoaderView)?.refreshAnimation()
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var swipeLeftListener: Consumer<Int>? = null
    private var viewToDrawOnSwipeFunction: ((RecyclerView.ViewHolder) -> View)? = null

    fun setSwipeableLeft(recyclerView: RecyclerView, listener: Consumer<Int>) {
        setSwipeableLeft(recyclerView, listener, null)
    }

    /**
     * The callback is created only once, so later calls keep the first RecyclerView and only
     * replace the listener and the draw function.
     */
    fun setSwipeableLeft(recyclerView: RecyclerView, listener: Consumer<Int>, viewToDrawOnSwipeFunction: ((RecyclerView.ViewHolder) -> View)? = null) {
        if (itemTouchHelperCallbackImpl == null) {
            itemTouchHelperCallbackImpl = ItemTouchHelperCallbackImpl(recyclerView)
        }
        this.swipeLeftListener = listener
        this.viewToDrawOnSwipeFunction = viewToDrawOnSwipeFunction

        itemTouchHelperCallbackImpl?.setSwipeableLeft(true)
    }

    /**
     * Takes list indexes and converts them to adapter positions; does nothing until
     * setSwipeableLeft or setDraggable has created the callback.
     */
    fun setItemsNotToSwipeLeft(itemsNotToSwipeLeft: List<Int>?) {
        itemTouchHelperCallbackImpl?.let {
            val headerPositionShift = headerPositionShift
            it.setItemsNotToSwipeLeft(itemsNotToSwipeLeft?.map { item -> item + headerPositionShift })
        }
    }

    private var dragListener: Consumer<Pair<Int, Int>>? = null

    fun setDraggable(recyclerView: RecyclerView, listener: Consumer<Pair<Int, Int>>) {
        if (itemTouchHelperCallbackImpl == null) {
            itemTouchHelperCallbackImpl = ItemTouchHelperCallbackImpl(recyclerView)
        }
        this.dragListener = listener

        itemTouchHelperCallbackImpl?.setDraggable(true)
    }

    /**
     * Takes list indexes like setItemsNotToSwipeLeft; ignored before setSwipeableLeft or
     * setDraggable.
     */
    fun setItemsNotToDrag(itemsNotToDrag: List<Int>?) {
        itemTouchHelperCallbackImpl?.let {
            val headerPositionShift = headerPositionShift
            it.setItemsNotToDrag(itemsNotToDrag?.map { item -> item + headerPositionShift })
        }
    }

    /**
     * Positions reported by the touch helper are adapter positions; each listener call subtracts
     * headerPositionShift to turn them into list indexes.
     */
    private inner class ItemTouchHelperCallbackImpl(recyclerView: RecyclerView) : ItemTouchHelperCallback(object : ItemTouchHelperCallback.ItemTouchHelperAdapter {

        private var dragFromPosition = 0
        private var dragToPosition = 0

        override fun onItemSwipedLeft(viewHolder: RecyclerView.ViewHolder, position: Int) {
            swipeLeftListener?.accept(position - headerPositionShift)
        }

        override fun onItemSwipedRight(viewHolder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun onItemMoveStart(viewHolder: RecyclerView.ViewHolder) {
            // Records the start so onItemMoveEnd can report the net move of a drag that passes
            // over several rows.
            dragFromPosition = viewHolder.bindingAdapterPosition
            dragToPosition = viewHolder.bindingAdapterPosition
        }

        override fun onItemMove(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
            dragToPosition = toPosition
            // Only the displayed rows move here; the result of the drag is reported to
            // dragListener in onItemMoveEnd.
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemMoveEnd() {
            // A drag that ends where it started reports nothing.
            if (dragFromPosition != dragToPosition) {
                dragListener?.accept(Pair(dragFromPosition - headerPositionShift, dragToPosition - headerPositionShift))
            }
        }

        /**
         * Draws the supplied view beside the swiped row. The view is not attached to the
         * hierarchy, so it is measured and laid out here, at screen width and row height, before
         * being drawn.
         */
        override fun onItemDraw(canvas: Canvas, view: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            viewToDrawOnSwipeFunction?.let { createViewToDraw ->
                createViewToDraw(viewHolder)?.let { myView ->
                    val viewHolderItemView = viewHolder.itemView

                    val displayMetrics = UiUtils.getScreenWidth(context)
                    val widthSpec = displayMetrics
                    val heightSpec = viewHolderItemView.bottom - viewHolderItemView.top

                    myView.measure(
                            View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY))
                    myView.layout(0, 0, widthSpec, heightSpec)

                    canvas.save()
                    // Places the view at the row's right edge moved by dX, so during a left swipe
                    // (negative dX) it follows the row and shows in the space the row leaves.
                    canvas.translate(viewHolderItemView.right + dX, viewHolderItemView.top.toFloat())
                    myView.draw(canvas)
                    canvas.restore()
                }
            }
        }
    }, false, false, false) {

        private val itemTouchHelper: ItemTouchHelper

        init {
            // Only item rows can be swiped or dragged; header, footer and loader types are not
            // registered.
            addSwipeableLeftViewType(LIST_TYPE_ITEM)
            addDraggableViewType(LIST_TYPE_ITEM)
            itemTouchHelper = ItemTouchHelper(this)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * 1 when a header factory is set, otherwise 0.
     */
    private val headerPositionShift: Int get() = if (createHeaderFunction == null) 0 else 1

    companion object {
        private const val LIST_TYPE_ITEM = 0
        private const val LIST_TYPE_HEADER = 1
        private const val LIST_TYPE_FOOTER = 2
        private const val LIST_TYPE_LOADER = 3
    }
}
