/*
 * Draws a row of dots that tracks which item of a RecyclerView is showing, with the selected dot
 * full size and the rest shrunk. attachToRecyclerView resets the state, and notifyDataSetUpdate
 * then shows the row and registers a scroll listener once the list has more than one item. On each
 * scroll the first completely visible position, taken modulo the item count for endless lists,
 * goes to updateDots. When items outnumber dots, a precomputed map sends the first and last items
 * to the end dots and groups the middle items onto the inner dots. Each dot's target size and its
 * reusable scale animator are kept as view tags.
 */
package net.quamera.customer.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import net.quamera.customer.R;

public class PhotosCounterView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private int mItemsCount;
    private LinearLayout mDotsLayout;
    private boolean mEndlessList;
    private boolean mInitialUpdate = true;
    /**
     * Keys are middle item positions 1 to count-2, and values are the inner dot index chosen for
     * each.
     */
    private Map<Integer, Integer> mMiddleDotSelectedMap;
    private boolean mScrollListenerAdded;

    public PhotosCounterView(final Context context) {
        super(context);
        init(null);
    }

    public PhotosCounterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PhotosCounterView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(final AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_photos_counter, this, true);

        findViews();

        // The row stays hidden until a data update reports more than one item.
        setVisibility(View.GONE);
    }

    private void findViews() {
        mDotsLayout = findViewById(R.id.photosCounterDotsLayout);
    }

    public void attachToRecyclerView(final RecyclerView recyclerView, final boolean endlessList) {
        // This runs before the field is replaced so that the listener is unregistered from the
        // previous list.
        removeOnScrollListener();
        mItemsCount = 0;
        mRecyclerView = recyclerView;
        mEndlessList = endlessList;
        mInitialUpdate = true;
    }

    public void notifyDataSetUpdate() {
        if (mRecyclerView != null) {
            // The attached list must already have an adapter.
            notifyDataSetUpdate(mRecyclerView.getAdapter().getItemCount());
        }
    }

    public void notifyDataSetUpdate(final int elementsCount) {
        if (mRecyclerView != null) {
            // Only a changed count, or an empty one, does anything. A count of 0 or 1 hides the
            // row and detaches the listener. The first count above 1 after attaching also selects
            // dot 0, and later count changes leave the selection as it is until the next scroll.
            if (mItemsCount != elementsCount || elementsCount == 0) {
                mItemsCount = elementsCount;
                if (mItemsCount > 1) {
                    addOnScrollListener();
                    setVisibility(View.VISIBLE);
                    generateMiddleDotsSelectedMap();
                    if (mInitialUpdate) {
                        mInitialUpdate = false;
                        updateDots(0);
                    }
                } else {
                    removeOnScrollListener();
                    setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requires an attached list whose layout manager is a LinearLayoutManager. The dots are moved
     * only when that position is not already the first fully visible one.
     */
    public void forceScrollToPosition(final int position) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != position) {
            updateDots(position);
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisibleItemPosition = 0;
            if (mEndlessList) {
                // No fully visible item yields -1, and -1 % count stays -1 in Java, so the check
                // below skips it. The listener is only registered while the count is above 1, so
                // the modulo never divides by zero.
                firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() % mItemsCount;
            }
            else {
                firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            if (firstVisibleItemPosition >= 0) {
                updateDots(firstVisibleItemPosition);
            }
        }
    };

    private void addOnScrollListener() {
        synchronized (this) {
            // The flag keeps the listener registered at most once.
            if (!mScrollListenerAdded) {
                mScrollListenerAdded = true;
                mRecyclerView.addOnScrollListener(mOnScrollListener);
            }
        }
    }

    private void removeOnScrollListener() {
        synchronized (this) {
            if (mScrollListenerAdded) {
                mScrollListenerAdded = false;
                mRecyclerView.removeOnScrollListener(mOnScrollListener);
            }
        }
    }

    // Maps each middle item position to the middle dot that represents it.
    private void generateMiddleDotsSelectedMap() {
        mMiddleDotSelectedMap = new HashMap<>();

        // Only built when items outnumber dots. With 6 dots and 10 items, segmentLength is 0.25
        // and middle items 1 to 8 have positions 0.125 to 1.0. Each takes the smallest segment k
        // with position <= k * 0.25, so items 1-2 map to dot 1, 3-4 to dot 2, 5-6 to dot 3 and 7-8
        // to dot 4.
        if (mItemsCount > mDotsLayout.getChildCount()) {

            final float segmentLength = 1F / (mDotsLayout.getChildCount() - 2);

            for (int i = 0; i < mItemsCount - 2; i++) {
                final float position = (float)(i + 1) / (mItemsCount - 2);
                int segmentNumber = 1;
                while (position > segmentNumber * segmentLength) {
                    segmentNumber++;
                }
                mMiddleDotSelectedMap.put(i + 1, segmentNumber);
            }
        }
    }

    private enum DotState {
        BIG(1F), SMALL(0.6F);

        float mScaleFactor;

        DotState(final float scaleFactor) {
            mScaleFactor = scaleFactor;
        }

        float getScaleFactor() {
            return mScaleFactor;
        }
    }

    private void updateDots(final int currentPosition) {

        int selectedIndex = currentPosition;
        // Up to 6 items the item position is used as the dot index unchanged. Above 6, the ends
        // pin to the end dots and middle positions go through the map, falling back to dot 0 when
        // a position has no entry.
        if (mItemsCount > 6) {
            if (currentPosition == 0) {
                selectedIndex = 0;
            }
            else if (currentPosition == mItemsCount - 1) {
                selectedIndex = mDotsLayout.getChildCount() - 1;
            }
            else {
                final Integer segmentNumber = mMiddleDotSelectedMap.get(currentPosition);
                if (segmentNumber != null) {
                    selectedIndex = segmentNumber;
                }
                else {
                    selectedIndex = 0;
                }
            }
        }

        // Only min(items, dots) dots are shown, and the rest are set GONE.
        final int currentItemsCount = (mItemsCount < mDotsLayout.getChildCount()) ? mItemsCount : mDotsLayout.getChildCount();
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            final View dot = mDotsLayout.getChildAt(i);

            if (i < currentItemsCount) {
                dot.setVisibility(View.VISIBLE);
                if (i == selectedIndex) {
                    dot.setTag(R.id.photosCounterDotStateKey, DotState.BIG);
                }
                else {
                    dot.setTag(R.id.photosCounterDotStateKey, DotState.SMALL);
                }
            }
            else {
                dot.setVisibility(View.GONE);
            }
        }

        // The first and last visible dots stay small whenever the selection is more than one dot
        // away from them.
        if (selectedIndex > 1) {
            mDotsLayout.getChildAt(0).setTag(R.id.photosCounterDotStateKey, DotState.SMALL);
        }
        if (selectedIndex < currentItemsCount - 2) {
            mDotsLayout.getChildAt(currentItemsCount - 1).setTag(R.id.photosCounterDotStateKey, DotState.SMALL);
        }

        animateDotsToCurrentState();
    }

    private void animateDotsToCurrentState() {
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            final View view = mDotsLayout.getChildAt(i);
            final DotState dotState = (DotState)view.getTag(R.id.photosCounterDotStateKey);
            if (dotState != null) {
                // Each dot keeps one animator in a tag. It is created on first use from the dot's
                // current scale, and afterwards a running animation is ended first so the new one
                // starts from the value just reached.
                ValueAnimator valueAnimator = (ValueAnimator)view.getTag(R.id.photosCounterAnimatorKey);
                if (valueAnimator == null) {
                    valueAnimator = ValueAnimator.ofFloat(view.getScaleX(), dotState.getScaleFactor());
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    valueAnimator.setDuration(getResources().getInteger(R.integer.photos_counter_dots_animation_duration));
                    valueAnimator.addUpdateListener(animation -> {
                        // Scaling X and Y together keeps each dot round.
                        view.setScaleX((float)animation.getAnimatedValue());
                        view.setScaleY((float)animation.getAnimatedValue());
                    });
                    view.setTag(R.id.photosCounterAnimatorKey, valueAnimator);
                }
                else {
                    if (valueAnimator.isRunning()) {
                        valueAnimator.end();
                    }
                    valueAnimator.setFloatValues((float)valueAnimator.getAnimatedValue(), dotState.getScaleFactor());
                }

                valueAnimator.start();
            }
        }
    }
}
