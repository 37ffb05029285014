/*
 * Gates both ways the app bar can move on one flag. Nested scrolls from a scrolling child are
 * refused in onStartNestedScroll, and drags on the bar itself are refused by the drag callback
 * that setScrollBehavior installs. The flag starts true, so until setScrollBehavior is first
 * called the bar scrolls and drags with the stock behavior.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behavior whose scrolling (nested scroll and drag) can be switched off, as the business
 * details screen does while its search field is open.
 */
public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    private boolean scrollBehavior = true;

    public CustomAppBarLayoutBehavior() {
    }

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBehavior(boolean enabled) {
        scrollBehavior = enabled;
        // Each call installs a new callback that reads the field when a drag starts, so the latest
        // flag value is the one that counts.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return scrollBehavior;
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        return scrollBehavior && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
