/*
 * Sizes a swipeable pager to fit its calendar page rather than its largest page. After the normal
 * measure pass, it finds a CalendarContentView child, measures it with the same specs, and takes
 * that child's reported width and height.
 */
package net.quamera.customer.calendar.views;

import android.content.Context;

import net.quamera.customer.views.SwipeableViewPager;

public class CalendarSwipeableViewPager extends SwipeableViewPager {

    public CalendarSwipeableViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first CalendarContentView child is used. If none is attached, the size from the
        // default measure pass stays.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarContentView) {
                CalendarContentView calendarContentView = ((CalendarContentView) getChildAt(i));
                if (calendarContentView != null) {
                    calendarContentView.measure(widthMeasureSpec, heightMeasureSpec);
                    setMeasuredDimension(calendarContentView.getViewWidth(), calendarContentView.getViewHeight());
                    break;
                }
            }
        }
    }
}
