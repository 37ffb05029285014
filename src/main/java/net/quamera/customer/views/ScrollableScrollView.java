package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * {@link ScrollView} with can be scrollable or not. If you set {@link #mIsScrollable} field on <code>false</code> value, scrolling will be disabled.
 */
public class ScrollableScrollView extends ScrollView
{

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private boolean mIsScrollable = true;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public ScrollableScrollView(Context context)
	{
		super(context);
		initView(null);
	}

	public ScrollableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(attrs);
	}

	public ScrollableScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(attrs);
	}

	// ///////////////////////////////////////////////////////////////////////
	// Private methods
	// ///////////////////////////////////////////////////////////////////////

	private void initView(AttributeSet attrs)
	{

	}

	// ///////////////////////////////////////////////////////////////////////
	// Public methods
	// ///////////////////////////////////////////////////////////////////////

	/**
	 * Returns information about can we scroll or not.
	 * 
	 * @return <code>true</code> if you can scroll and <code>false</code>in other case
	 */
	public boolean isScrollable()
	{
		return mIsScrollable;
	}

	/**
	 * Set can we scroll or not.
	 * 
	 * @param scrollable <code>true</code> if you can scroll and <code>false</code>in other case
	 */
	public void setScrollable(boolean scrollable)
	{
		mIsScrollable = scrollable;
	}

	// ///////////////////////////////////////////////////////////////////////
	// Overridden public methods
	// ///////////////////////////////////////////////////////////////////////

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// While scrolling is off, the event is never taken from children, so they can still be
		// tapped.
		if (mIsScrollable)
		{
			try
			{
				return super.onInterceptTouchEvent(ev);
			}
			catch (Exception e)
			{
				// A failure in the default interception is swallowed, and the children keep the
				// event.
				return false;
			}
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// While scrolling is off, touches are consumed here without scrolling, so they do not
		// reach parent views either.
		if (mIsScrollable)
		{
			try
			{
				return super.onTouchEvent(ev);
			}
			catch (Exception e)
			{
				// An exception from the default handling is swallowed and the event is still
				// reported as consumed.
				return true;
			}
		}

		return true;
	}
}
