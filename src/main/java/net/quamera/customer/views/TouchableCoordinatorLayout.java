/*
 * Lets its own touch handling be switched off. While untouchable it neither intercepts nor
 * consumes events. Children still receive them as usual, and any event they leave unclaimed passes
 * up to the parent.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TouchableCoordinatorLayout extends CoordinatorLayout
{

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private boolean mTouchable = true;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public TouchableCoordinatorLayout(Context context)
	{
		super(context);
	}

	public TouchableCoordinatorLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TouchableCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Public methods
	// ///////////////////////////////////////////////////////////////////////

	public void setTouchable(boolean touchable)
	{
		mTouchable = touchable;
	}

	// ///////////////////////////////////////////////////////////////////////
	// Overridden methods
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Short-circuits: when untouchable, super is never called, so the layout never takes the
		// gesture from its children here.
		return mTouchable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Returning false on a down event means this layout gets no further events of that
		// gesture.
		return mTouchable && super.onTouchEvent(ev);
	}
}
