package net.quamera.customer.utils;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;


/**
 * Callback for managing touching on item in RecyclerView.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * An empty view-type list allows every view type. A null position list excludes no position.
     */
    private final ItemTouchHelperAdapter mAdapter;
    private boolean mDraggable;
    private boolean mSwipeableLeft;
    private boolean mSwipeableRight;
    /**
     * Set when a drag starts, so onItemMoveEnd is reported only for a drag and not for a swipe
     * ending.
     */
    private boolean mIsDragged;

    /**
     * These lists hold adapter positions and are stored by reference. They are not adjusted when
     * items move, so the caller must keep them current.
     */
    private List<Integer> mItemsNotToDrag;
    private List<Integer> mItemsNotToSwipeLeft;
    private List<Integer> mItemsNotToSwipeRight;

    private List<Integer> mDraggableViewType;
    private List<Integer> mSwipeableLeftViewType;
    private List<Integer> mSwipeableRightViewType;

    /**
     * Constructor of callback
     * @param adapter adapter of callback
     * @param draggable if RecyclerView should respond to onDrag events
     * @param swipeableLeft if RecyclerView should respond to swipe left events
     * @param swipeableRight if RecyclerView should respond to swipe right events
     */
    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean draggable, boolean swipeableLeft, boolean swipeableRight) {
        mAdapter = adapter;
        mDraggable = draggable;
        mSwipeableLeft = swipeableLeft;
        mSwipeableRight = swipeableRight;
        // The view-type lists start empty, which means every type is allowed. Adding the first
        // type narrows this to the listed types only.
        mDraggableViewType = new ArrayList<>();
        mSwipeableLeftViewType = new ArrayList<>();
        mSwipeableRightViewType = new ArrayList<>();
    }

    public void addDraggableViewType(Integer value) {
        mDraggableViewType.add(value);
    }
    public void addSwipeableLeftViewType(Integer value) {
        mSwipeableLeftViewType.add(value);
    }
    public void addSwipeableRightViewType(Integer value) {
        mSwipeableRightViewType.add(value);
    }

    public void setItemsNotToDrag(List<Integer> itemsNotToDrag) {
        this.mItemsNotToDrag = itemsNotToDrag;
    }
    public void setItemsNotToSwipeLeft(List<Integer> itemsNotToSwipeLeft) {
        this.mItemsNotToSwipeLeft = itemsNotToSwipeLeft;
    }
    public void setItemsNotToSwipeRight(List<Integer> itemsNotToSwipeRight) {
        this.mItemsNotToSwipeRight = itemsNotToSwipeRight;
    }


    public void setDraggable(boolean draggable) {
        this.mDraggable = draggable;
    }

    public void setSwipeableLeft(boolean swipeableLeft) {
        this.mSwipeableLeft = swipeableLeft;
    }
    public void setSwipeableRight(boolean swipeableRight) {
        this.mSwipeableRight = swipeableRight;
    }

    /**
     * If long press drag is enabled depends only on {@link #mDraggable} field value.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return mDraggable;
    }

    /**
     * If item view is swipable depends on {@link #mSwipeableLeft} or {@link #mSwipeableRight} field value. <br/>
     * At least one of this values should be <code>true</code>
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return mSwipeableLeft || mSwipeableRight;
    }

    /**
     * Callback called on swiping {@link RecyclerView.ViewHolder}.
     * @param viewHolder swiped ViewHolder
     * @param direction direction of swiping
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Directions other than LEFT and RIGHT are ignored. The position can be
        // RecyclerView.NO_POSITION if the item's data is no longer bound.
        if(direction == ItemTouchHelper.LEFT) {
            mAdapter.onItemSwipedLeft(viewHolder, viewHolder.getAdapterPosition());
        }
        else if(direction == ItemTouchHelper.RIGHT) {
            mAdapter.onItemSwipedRight(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /**
     * Returns directions of onDrag or onSwipe events depending on {@link #mDraggable}, {@link #mSwipeableLeft}
     * {@link #mSwipeableRight}, {@link #mItemsNotToDrag}, {@link #mItemsNotToSwipeLeft}, {@link #mItemsNotToSwipeRight}.
     *
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;

        // Dragging needs all three: the global flag, an allowed view type, and a position that is
        // not excluded.
        if (mDraggable && (mDraggableViewType.isEmpty() || mDraggableViewType.contains(viewHolder.getItemViewType()))) {
            if (mItemsNotToDrag == null || !mItemsNotToDrag.contains(viewHolder.getAdapterPosition())) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
        }

        // Swipe directions are ORed together. If both sides pass, the flags are LEFT | RIGHT, and
        // 0 means the item cannot be swiped.
        if (mSwipeableLeft && (mSwipeableLeftViewType.isEmpty() || mSwipeableLeftViewType.contains(viewHolder.getItemViewType()))) {
            if (mItemsNotToSwipeLeft == null || !mItemsNotToSwipeLeft.contains(viewHolder.getAdapterPosition())) {
                swipeFlags = ItemTouchHelper.LEFT;
            }
        }

        if (mSwipeableRight && (mSwipeableRightViewType.isEmpty() || mSwipeableRightViewType.contains(viewHolder.getItemViewType()))) {
            if (mItemsNotToSwipeRight == null || !mItemsNotToSwipeRight.contains(viewHolder.getAdapterPosition())) {
                swipeFlags = swipeFlags | ItemTouchHelper.RIGHT;
            }
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Allows dropping only over targets of a draggable view type that are not excluded from dragging.
     */
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Only the target is checked here. Unlike getMovementFlags, this check does not look at
        // mDraggable.
        if (mDraggableViewType.size() <= 0 || mDraggableViewType.contains(target.getItemViewType())) {
            if (mItemsNotToDrag == null || !mItemsNotToDrag.contains(target.getAdapterPosition())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback called on moving {@link RecyclerView.ViewHolder} from <code>source</code> position to <code>target</code> position.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The view type is checked on the target, but the exclusion list is checked on the source.
        // Returning true tells ItemTouchHelper the item moved, so onItemMove is expected to move
        // the data too.
        if(mDraggableViewType.size() <= 0 || mDraggableViewType.contains(target.getItemViewType())) {
            if (mItemsNotToDrag == null || !mItemsNotToDrag.contains(source.getAdapterPosition())) {
                mAdapter.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }
        }
        return false;
    }

    /**
     * Callback called on selecting ViewHolder. If select reason is == {@link ItemTouchHelper#ACTION_STATE_DRAG}
     * it means that element is currently dragging.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Super runs first so the default selection handling happens before the adapter is told.
        super.onSelectedChanged(viewHolder, actionState);
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mAdapter.onItemMoveStart(viewHolder);
            mIsDragged = true;
        }
        else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if(mIsDragged) {
                mIsDragged = false;
                mAdapter.onItemMoveEnd();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The adapter draws first. The default drawing, which applies the dX and dY translation,
        // runs after it.
        mAdapter.onItemDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Interface of adapter that need to be used with callback.
     */
    public interface ItemTouchHelperAdapter {
        /**
         * Callback on swiping left {@link RecyclerView.ViewHolder}. On this moment user knows
         * which ViewHolder and which item (position) he swipe.
         */
        void onItemSwipedLeft(RecyclerView.ViewHolder viewHolder, int position);

        /**
         * Callback on swiping right {@link RecyclerView.ViewHolder}. On this moment user knows
         * which ViewHolder and which item (position) he swipe.
         */
        void onItemSwipedRight(RecyclerView.ViewHolder viewHolder, int position);

        /**
         * Callback on moving {@link RecyclerView.ViewHolder} from <code>source</code> position to <code>target</code> position.
         */
        void onItemMove(RecyclerView.ViewHolder viewHolder, int source, int target);

        /**
         * Callback on starting moving {@link RecyclerView.ViewHolder}.
         */
        void onItemMoveStart(RecyclerView.ViewHolder viewHolder);

        /**
         * Callback on ending moving {@link RecyclerView.ViewHolder}.
         */
        void onItemMoveEnd();

        /**
         * Callback on drawing {@link RecyclerView.ViewHolder}.
         */
        void onItemDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);
    }
}
