/*
 * RecyclerView that takes over a drag from its children only when the vertical speed of the move
 * is greater than the horizontal speed. Horizontally scrolling children therefore keep sideways
 * swipes. It also turns off change animations at construction.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class HomeRecyclerView extends RecyclerView {
    private VelocityTracker mVelocityTracker;

    public HomeRecyclerView(Context context) {
        super(context);
        init();
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // One tracker lives for the whole life of the view and is reset at the start of each
        // gesture.
        mVelocityTracker = VelocityTracker.obtain();

        RecyclerView.ItemAnimator animator = getItemAnimator();
        // Turning off change animations means an item updated in place is redrawn directly instead
        // of cross-fading.
        if(animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // index for both the active pointer and currentVelocity depending on the active pointer.
        int index = event.getActionIndex();
        int action = event.getActionMasked();
        int pointerId = event.getPointerId(index);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clears the speed left over from the previous gesture; the down event itself is
                // not added.
                mVelocityTracker.clear();
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(event);
                // The argument 1000 makes the velocities pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity(pointerId);
                float yVelocity = mVelocityTracker.getYVelocity(pointerId);

                // The && short-circuits, so for mostly horizontal moves the base class never sees
                // this event and the child keeps the drag. Equal speeds, including both zero, also
                // return false.
                return Math.abs(xVelocity) < Math.abs(yVelocity) && super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}
