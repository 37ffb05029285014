/*
 * Adds insetBottom pixels of space under each item in the last row of a vertical list or grid,
 * while drawing the inherited dividers with a white drawable.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public class NavigationBarHeightItemDecoration extends DividerItemDecoration {

    /**
     * Set from outside through setInsetBottom; at 0, no space is added.
     */
    private int insetBottom = 0;

    public NavigationBarHeightItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, R.color.white));
    }

    public void setInsetBottom(int bottom) {
        this.insetBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }

        // Example: 10 items in 3 spans leaves 10 % 3 = 1, so only position 9 gets the inset; 9
        // items leaves 0, raised to 3, so positions 6 to 8 get it.
        int cardsInLastRow = parent.getAdapter().getItemCount() % spanCount;
        if (cardsInLastRow == 0) {
            cardsInLastRow = spanCount;
        }
        if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - cardsInLastRow) {
            //last row
            outRect.bottom += insetBottom;
        }
    }
}
