/*
 * Touch listener that opens the debug panel when the user long-presses and then drags right. The
 * GestureDetector records the x position of a long press. onTouch compares later move events with
 * it, scaled to the screen width, and clears it on up, cancel, a left swipe or a trigger.
 * Navigation happens only when the context is a BaseActivity.
 */
package net.quamera.customer.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject

class DebugPanelTrigger(private val context: Context) : View.OnTouchListener {

    /**
     * Null means no long press is active, so move events are ignored.
     */
    private var lastLongPressXPoint: Float? = null

    private val gestureDetector = GestureDetector(
        context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                lastLongPressXPoint = e.x
            }
        }
    )

    override fun onTouch(v: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent == null) return false
        // Must come before the action check so that onLongPress can set the starting point for
        // this gesture.
        gestureDetector.onTouchEvent(motionEvent)
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                val lastPoint = lastLongPressXPoint ?: return false
                val xDiff = motionEvent.x - lastPoint
                val screenWidth = UiUtils.getScreenWidth(context)
                // With a width of 1080, moving more than 108 left cancels and moving more than 54
                // right triggers.
                if (xDiff < -screenWidth / 10) {
                    // left swipe, reset to prevent triggering navigation
                    lastLongPressXPoint = null
                    return false
                }
                if (xDiff > screenWidth / 20) {
                    // Cleared before navigating so that later moves in the same gesture do not
                    // navigate again.
                    lastLongPressXPoint = null
                    context.let {
                        if (it is BaseActivity) {
                            it.navigateTo(DebugPanelEntryDataObject())
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastLongPressXPoint = null
        }
        return true
    }
}
