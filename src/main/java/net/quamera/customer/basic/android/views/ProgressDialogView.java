/*
 * Overlay view that inflates R.layout.dialog_progress, runs R.anim.progess on its image and fades
 * its root between alpha 0 and MAX_ALPHA. show, hide, hideInstant and setText post their work to
 * the UI thread through the owning Activity, so the view's Context must be an Activity. show and
 * hide share one ObjectAnimator in mAnimator and the mShowing flag: each new fade ends the
 * previous animator after reading its current alpha, then scales the duration to the distance
 * left. The hide listener turns the view GONE only if show has not been called in the meantime.
 */
package net.quamera.customer.basic.android.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.basic.R;

public class ProgressDialogView extends LinearLayout {

    /**
     * Root alpha when fully shown; both fades run to or from this value instead of 1.
     */
    private static final float MAX_ALPHA = 0.3f;
    private static final int FADE_TIME = 250;//ms
    /**
     * Fade-in start delay, used only when show is called while the view is GONE.
     */
    private static final int DELAY_TIME = 500;//ms
    private View mImageView;
    private View mRootView;
    private TextView mTextView;
    private ObjectAnimator mAnimator;
    private TimeInterpolator mLinearInterpolator;
    private boolean mShowing;

    public ProgressDialogView(Context context) {
        super(context);
        init();
    }

    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ProgressDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, this, true);
        mImageView = findViewById(R.id.imgProgress);
        mRootView = findViewById(R.id.root);
        mTextView = findViewById(R.id.progressTextView);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.progess);
        mImageView.startAnimation(anim);
        mLinearInterpolator = new LinearInterpolator();
        // Starts transparent and GONE, so the first show fades in from 0.
        mRootView.setAlpha(0);
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch while showing so it does not reach views beneath; once hidden,
        // touches are not consumed.
        return mShowing;
    }


    public void show() {
        ((Activity) getContext()).runOnUiThread(() -> {
            if (!mShowing) {
                // When coming back from GONE, the image animation is reset so it starts over.
                if (mImageView != null && mImageView.getAnimation() != null && getVisibility() == GONE) {
                    mImageView.getAnimation().reset();
                }
                mShowing = true;
                if (mRootView != null) {
                    if (mAnimator == null) {
                        mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 0.0f, MAX_ALPHA);
                        mAnimator.setDuration(FADE_TIME);
                    } else {
                        // Reads the alpha where the running fade stopped; for example, 0.15 gives
                        // (0.3 - 0.15) * 250 / 0.3 = 125 ms to finish fading in.
                        float currentAlpha = (float) mAnimator.getAnimatedValue();
                        // Listeners are removed before end() because end() fires onAnimationEnd,
                        // and the hide listener would otherwise set the view GONE during show.
                        mAnimator.removeAllListeners();
                        mAnimator.end();
                        mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", currentAlpha, MAX_ALPHA);
                        float fadeTime = (MAX_ALPHA - currentAlpha) * FADE_TIME / MAX_ALPHA;
                        mAnimator.setDuration((long) fadeTime);
                    }
                    mAnimator.setInterpolator(mLinearInterpolator);
                    mAnimator.setStartDelay(getVisibility() == GONE ? DELAY_TIME : 0);
                    mAnimator.start();
                }
            }
            // Runs even when already showing, so a repeated show call leaves the view visible.
            setVisibility(VISIBLE);
        });
    }

    public void hide() {
        ((Activity) getContext()).runOnUiThread(() -> {
            if (mRootView != null && mShowing) {
                mShowing = false;
                if (mAnimator == null) {
                    mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", MAX_ALPHA, 0f);
                    mAnimator.setDuration(FADE_TIME);
                } else {
                    float currentAlpha = (float) mAnimator.getAnimatedValue();
                    mAnimator.removeAllListeners();
                    mAnimator.end();
                    mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", currentAlpha, 0f);
                    // Duration is in proportion to the alpha left: at 0.3 it is 250 ms, and at
                    // 0.06 it is 50 ms, which is raised to 200 ms. An alpha of 0 stays at 0 ms.
                    long fadeTime = (long) (currentAlpha * FADE_TIME / MAX_ALPHA);
                    if (fadeTime > 0 && fadeTime < 200) {
                        fadeTime = 200;
                    }
                    mAnimator.setDuration(fadeTime);
                }
                mAnimator.setInterpolator(mLinearInterpolator);
                // The listener is attached to this fade only, so GONE is applied when this
                // fade-out ends.
                mAnimator.addListener(mHideAnimationListener);
                mAnimator.start();
            }
        });
    }

    public void hideInstant() {
        ((Activity) getContext()).runOnUiThread(() -> {
            if (mRootView != null) {
                // Skips the fade and hides at once; mShowing is cleared so touches stop being
                // consumed.
                mShowing = false;
                setVisibility(GONE);
            }
        });
    }

    public void setText(String text) {
        ((Activity) getContext()).runOnUiThread(() -> mTextView.setText(text));
    }

    Animator.AnimatorListener mHideAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // mShowing may have been set true again by show after this fade started, in which case
            // the view stays visible.
            if (!mShowing) {
                setVisibility(GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

}
