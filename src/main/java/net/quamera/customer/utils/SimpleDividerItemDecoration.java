/*
 * Item decoration that adds extra space above the first adapter item and below the last. It paints
 * the divider drawable, at its intrinsic height and across the padded width, below each visible
 * item. Optional dividers go above the first item and below the last. Margins and the top and
 * bottom flags come from the constructors, and setDrawBottom can change the bottom flag later.
 */
package net.quamera.customer.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class contains header and footer margins(top, bottom) and draws dividers
 * in recycler view.
 *
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both margins stay 0 unless the five-argument constructor is used, in which case
     * getItemOffsets adds them.
     */
    private int mMarginFirst;
    private Drawable mDivider;
    private int mMarginLast;
    private boolean mDrawTop;
    private boolean mDrawBottom;

    /**
     * Constructor for the class with no margins and only dividers between items
     * drawn with the given drawable.
     *
     * @param dividerDrawable - the divider drawable
     */
    public SimpleDividerItemDecoration(Drawable dividerDrawable) {
        this.mDivider = dividerDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are added to outRect rather than assigned. With a single item, both margins
        // apply to it. The adapter must be set, since getAdapter() is dereferenced.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top += mMarginFirst;
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom += mMarginLast;
        }
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Only bottomMargin is read, so the divider sits just below the child's margin.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            if (mDrawTop) {
                if (parent.getChildAdapterPosition(child) == 0) {
                    int top = child.getTop();
                    int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }

            // With the bottom divider off, reaching the last adapter item returns from the whole
            // method. No divider is drawn under it, and any children after it in the loop are
            // skipped.
            if (!mDrawBottom) {
                if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                    return;
                }
            }

            // For example, a child ending at y=200 with a 4 px bottom margin and a 1 px
            // intrinsic-height drawable gets a divider from y=204 to y=205.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Takes effect from the next draw pass; item offsets are unchanged.
     */
    public void setDrawBottom(boolean mDrawBottom) {
        this.mDrawBottom = mDrawBottom;
    }

    public SimpleDividerItemDecoration(Drawable dividerDrawable, boolean headerEnabled, boolean footerEnabled) {
        this.mDivider = dividerDrawable;
        mDrawTop = headerEnabled;
        mDrawBottom = footerEnabled;
    }

    public SimpleDividerItemDecoration(Drawable dividerDrawable, boolean headerEnabled, boolean footerEnabled, int aMarginFirst, int aMarginLast) {
        this.mDivider = dividerDrawable;
        mDrawTop = headerEnabled;
        mDrawBottom = footerEnabled;
        mMarginFirst = aMarginFirst;
        mMarginLast = aMarginLast;
    }
}
