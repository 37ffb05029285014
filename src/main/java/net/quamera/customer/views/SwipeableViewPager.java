/*
 * Wraps a ViewPager so that drag paging can be turned off entirely, or only for drags whose finger
 * moves right from where it went down.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

    private float mInitialXValue;

    private boolean mSwipeable = true;
    private boolean mSwipeableRight = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        mSwipeable = swipeable;
    }

    public void setSwipeableRight(boolean swipeableRight) {
        mSwipeableRight = swipeableRight;
    }

    /**
     * When paging is off, returning false both here and in the intercept hook leaves every touch
     * to the pages' children.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSwipeable) {
            // The down x is recorded in both hooks because a down may reach either one first,
            // depending on whether a child handles it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInitialXValue = event.getX();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!mSwipeableRight && isSwipeRight(event)) {
                    return false;
                }
            }

            return super.onTouchEvent(event);
        } else {

            return false;

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mSwipeable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInitialXValue = event.getX();
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!mSwipeableRight && isSwipeRight(event)) {
                    return false;
                }
            }

            return super.onInterceptTouchEvent(event);
        } else {

            return false;

        }
    }

    /**
     * Direction is measured from the down point, not from the previous move, so a drag that goes
     * left and then comes back right past its start counts as a right swipe.
     */
    private boolean isSwipeRight(MotionEvent event) {
        float diffX = event.getX() - mInitialXValue;
        return diffX > 0;
    }
}
