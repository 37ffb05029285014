/*
 * Inflates a loader row and starts a progress animation on its image child as soon as the view is
 * built. refreshAnimation can be called again later to reattach the running animation or to start
 * a new one.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import net.quamera.customer.R;

public class ListBottomLoaderView extends LinearLayout {
	private View mImageView;
	private Animation mAnimation;
	
	public ListBottomLoaderView(Context context) {
		super(context);
		init();
	}

	public ListBottomLoaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListBottomLoaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_list_bottom_loader, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mImageView = (View) findViewById(R.id.listBootomLoaderImageView);
	}

	private void confViews() {
		refreshAnimation();
	}

	//--------------------------------------
	// ANIMATION
	//--------------------------------------

	public void createAnimationAndRun() {
		// Loads a new Animation instance on each call and starts it on the image at once.
		mAnimation =  AnimationUtils.loadAnimation(getContext(), R.anim.progess);
		mImageView.startAnimation(mAnimation);
	}
	
	public void refreshAnimation() {
		// A loaded animation that has not ended is reattached instead of restarted, so its
		// progress is kept; a missing or ended one is loaded again.
		if (mAnimation != null && mAnimation.hasEnded() == false) {
			mImageView.setAnimation(mAnimation);
		} else {
			createAnimationAndRun();
		}
	}
}
