/*
 * Takes over mostly vertical drags made over a chosen view from the children. Every down and move
 * goes into one velocity tracker. If vertical speed beats horizontal by more than 100 px per
 * second and the point lies strictly inside the chosen view's bounds, the layout intercepts.
 * Otherwise it defers to CoordinatorLayout, so with no view set it never intercepts on its own.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TouchInterceptCoordinatorLayout extends CoordinatorLayout
{

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private VelocityTracker mVelocityTracker;
	private View mTouchInterceptView;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public TouchInterceptCoordinatorLayout(Context context)
	{
		super(context);

		init();
	}

	public TouchInterceptCoordinatorLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public TouchInterceptCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init();
	}

	// ///////////////////////////////////////////////////////////////////////
	// Private methods
	// ///////////////////////////////////////////////////////////////////////

	private void init()
	{
		// One tracker per instance, cleared at each down and reused for every gesture.
		mVelocityTracker = VelocityTracker.obtain();
	}

	// ///////////////////////////////////////////////////////////////////////
	// Public methods
	// ///////////////////////////////////////////////////////////////////////

	public void setTouchInterceptView(View interceptView)
	{
		// Passing null turns the interception off.
		mTouchInterceptView = interceptView;
	}

	// ///////////////////////////////////////////////////////////////////////
	// Overridden methods
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		final int index = ev.getActionIndex();
		final int action = ev.getActionMasked();
		// The id of the pointer that caused this action, used to read that pointer's velocity.
		final int pointerId = ev.getPointerId(index);

		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Falls through so the down event is also added to the tracker.
				mVelocityTracker.clear();
				// Continue to next case
			}
			case MotionEvent.ACTION_MOVE:
			{
				mVelocityTracker.addMovement(ev);
				// Units of 1000 give velocities in pixels per second.
				mVelocityTracker.computeCurrentVelocity(1000);
				final float vX = mVelocityTracker.getXVelocity(pointerId);
				final float vY = mVelocityTracker.getYVelocity(pointerId);

				// Example: vY -400 and vX 250 give 400 - 250 = 150, above 100, so a hit on the
				// view intercepts.
				if (Math.abs(vY) - Math.abs(vX) > 100)
				{
					if (mTouchInterceptView != null)
					{
						int x = Math.round(ev.getX());
						int y = Math.round(ev.getY());

						// Event coordinates are in this layout, and the bounds are relative to the
						// view's parent, so the test only lines up when this layout is that
						// parent; edges are excluded.
						if (x > mTouchInterceptView.getLeft() && x < mTouchInterceptView.getRight()
								&& y > mTouchInterceptView.getTop() && y < mTouchInterceptView.getBottom())
						{
							return true;
						}
					}
				}
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
