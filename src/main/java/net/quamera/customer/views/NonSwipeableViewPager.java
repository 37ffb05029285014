/*
 * A ViewPager that ignores all touch input, so pages change only from code, and that accepts its
 * adapter only through storeAdapter. The adapter is applied at once if the view is already
 * attached and otherwise on attach, and the listener is notified each time it is applied.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {

	private PagerAdapter mPagerAdapter;
	private AdapterSetListener mAdapterSetListener;
	private boolean mAttachedToWindow;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Applies the stored adapter again on every attach and notifies the listener each time.
		if (mPagerAdapter != null) {
			super.setAdapter(mPagerAdapter);
			if (mAdapterSetListener != null) {
				mAdapterSetListener.onAdapterSet();
			}
		}
		// Set on the first attach; nothing in this class clears it.
		mAttachedToWindow = true;
	}

	public NonSwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonSwipeableViewPager(Context context) {
		super(context);
	}

	public void storeAdapter(final PagerAdapter pagerAdapter, final AdapterSetListener adapterSetListener) {
		mPagerAdapter = pagerAdapter;
		mAdapterSetListener = adapterSetListener;
		// Before the first attach the adapter is only stored, and onAttachedToWindow applies it.
		if (mAttachedToWindow) {
			super.setAdapter(mPagerAdapter);
			if (mAdapterSetListener != null) {
				mAdapterSetListener.onAdapterSet();
			}
		}
	}

	//----------------------------------------------------
	// REPLACEMENT OF STANDARD INVOKES METHODS
	//----------------------------------------------------

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// do not allow to directly invoke this method
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false from both touch methods keeps swipes from changing pages.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	//----------------------------------------------------
	// ADAPTER SET LISTENER
	//----------------------------------------------------

	public interface AdapterSetListener {
		void onAdapterSet();
	}
}
