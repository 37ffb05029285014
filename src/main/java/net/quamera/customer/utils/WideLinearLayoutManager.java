/*
 * Lays out RecyclerView rows like LinearLayoutManager but gives children without their own layout
 * params full width and wrap-content height. It also stops an IndexOutOfBoundsException thrown
 * during a layout pass from crashing the app.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WideLinearLayoutManager extends LinearLayoutManager {

    private final String TAG = "WideLinearLayoutManager";

    public WideLinearLayoutManager(Context context) {
        super(context);
    }

    public WideLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WideLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT width, where LinearLayoutManager's default wraps the content.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);

        } catch (IndexOutOfBoundsException e) {

            // Logged and swallowed, which leaves that layout pass unfinished.
            Log.e(TAG, "IndexOutOfBoundsException in RecyclerView");
            e.printStackTrace();

        }

    }
}
