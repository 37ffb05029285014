/*
 * RecyclerView decoration that adds a fixed gap below every item, sized by the constructor
 * argument.
 */
package net.quamera.customer.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleMarginItemDecoration extends RecyclerView.ItemDecoration {
    private int offset;

    public SimpleMarginItemDecoration(int bottom) {
        offset = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds to any bottom offset already set rather than replacing it; an offset of 16 puts 16
        // more pixels below each item.
        outRect.bottom += offset;
    }
}
