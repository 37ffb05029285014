package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView whose touch scrolling can be switched off with setScrollable, while a disabled list
 * still consumes touches.
 */
public class ScrollableListView extends ListView
{

	// ///////////////////////////////////////////////////////////////////////
	// Private fields
	// ///////////////////////////////////////////////////////////////////////

	private boolean mIsScrollable = true;

	// ///////////////////////////////////////////////////////////////////////
	// Constructors
	// ///////////////////////////////////////////////////////////////////////

	public ScrollableListView(Context context)
	{
		super(context);
		initView(null);
	}

	public ScrollableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(attrs);
	}

	public ScrollableListView(Context context, AttributeSet attrs, int defStyle)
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
	 * Returns information about can we scroll a list or not.
	 * 
	 * @return <code>true</code> if you can scroll a list and <code>false</code>in other case
	 */
	public boolean isScrollable()
	{
		return mIsScrollable;
	}

	/**
	 * Set can we scroll a list or not.
	 * 
	 * @param scrollable <code>true</code> if you can scroll a list and <code>false</code>in other case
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
		// When disabled, it never intercepts, so child rows still receive their touches.
		if (mIsScrollable)
		{
			try
			{
				return super.onInterceptTouchEvent(ev);
			}
			catch (Exception e)
			{
				// An exception from the list's own handling is swallowed and treated as not
				// intercepting.
				return false;
			}
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// When disabled, the touch is reported as handled, so parents do not get it and the list
		// does not move.
		if (mIsScrollable)
		{
			try
			{
				return super.onTouchEvent(ev);
			}
			catch (Exception e)
			{
				// An exception during the list's own handling still counts as consumed.
				return true;
			}
		}

		return true;
	}
}
