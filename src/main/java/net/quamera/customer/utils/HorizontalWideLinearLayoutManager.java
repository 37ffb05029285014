package net.quamera.customer.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal variant of WideLinearLayoutManager: children without their own layout params default
 * to the width of the given RecyclerView.
 */
public class HorizontalWideLinearLayoutManager extends WideLinearLayoutManager {

    private final RecyclerView recyclerView;

    public HorizontalWideLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context, HORIZONTAL, false);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        return new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
