/*
 * Opens the debug panel when the user long-presses and then drags to the right. The gesture
 * detector only records where the long press happened. onTouch compares later move events against
 * that point and clears it on a leftward drag, after navigating, or when the gesture ends. The
 * context given to the constructor is cast to BaseActivity when navigating.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject;

public class DebugPanelTriggerer implements View.OnTouchListener {
    private final static String TAG = DebugPanelTriggerer.class.getSimpleName();

    private final GestureDetector mGestureDetector;
    private final Context mContext;

    private PointF mLastLongPressPoint;


    public DebugPanelTriggerer(Context context) {
        mContext = context;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                mLastLongPressPoint = new PointF(event.getX(), event.getY());
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event must reach the detector, or onLongPress can never fire and set the anchor
        // point.
        mGestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mLastLongPressPoint == null) {
                return false;
            }
            final float deltaX = event.getX() - mLastLongPressPoint.x;
            // With a 1080-pixel-wide screen, a drag more than 108 pixels left cancels, and a drag
            // more than 54 pixels right opens the panel.
            if (deltaX < -UiUtils.getScreenWidth(mContext) / 10) {
                mLastLongPressPoint = null;
                return false;
            } else if (deltaX > UiUtils.getScreenWidth(mContext) / 20) {
                // Cleared before navigating so that later moves in the same gesture do not
                // navigate again.
                mLastLongPressPoint = null;
                ((BaseActivity) mContext).navigateTo(new DebugPanelEntryDataObject());
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                   || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastLongPressPoint = null;
        }

        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
