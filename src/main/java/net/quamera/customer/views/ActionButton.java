/*
 * Shrinks the text view slightly while a finger is down and restores full size on release or
 * cancel, through a touch listener that every constructor installs via init.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ActionButton extends AppCompatTextView {

  /**
   * Pressed scale factor: 0.98 draws the view at 98% of its width and height, so a 200 px wide
   * button appears 196 px wide while held.
   */
  private final float SCALE_PRESS = 0.98f;
  private boolean pressAnimationEnabled = true;

  public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public ActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ActionButton(Context context) {
    super(context);
    init();
  }

  public void setPressAnimationEnabled(boolean enabled) {
    pressAnimationEnabled = enabled;
  }

  private void init() {
    setOnTouchListener((v, event) -> {
      // Both checks run on each event, so changing the flag or the enabled state takes effect from
      // the next touch event on.
      if (pressAnimationEnabled && isEnabled()) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_POINTER_DOWN:
            setScaleX(SCALE_PRESS);
            setScaleY(SCALE_PRESS);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_POINTER_UP:
            setScaleX(1.0f);
            setScaleY(1.0f);
            break;
        }
      }
      // Returning false leaves the event unconsumed, so the view's normal press and click handling
      // still runs after the scaling.
      return false;
    });
  }
}
