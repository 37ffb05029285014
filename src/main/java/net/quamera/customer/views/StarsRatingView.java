/*
 * Shows five star images in a row and lets touch set a rating from 1 to 5. The stars are created
 * once at construction, and setRating later repaints them by child index, so those five stars must
 * stay the only children, at positions 0 to 4. While the finger moves, each touch maps its x
 * position to a rating. The listener hears of it only when the gesture ends, or when
 * setRating(int) is called from code.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import net.quamera.customer.R;

public class StarsRatingView extends LinearLayout {
    private final int MAX_RATING = 5;

    private Drawable emptyStarDrawable;
    private Drawable fullStarDrawable;
    private int margin;
    private int rating;

    private StarsRatingListener mStarsRatingListener;

    public StarsRatingView(Context context) {
        super(context);
        configureView(null);
    }

    public StarsRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureView(attrs);
    }

    protected void configureView(AttributeSet attrs) {
        configureStars();
        populateStars();

        // Returning true claims the whole gesture, so move and up events keep arriving here after
        // the first down.
        setOnTouchListener((view, motionEvent) -> {
            boolean touchFinished =
                    motionEvent.getAction() == MotionEvent.ACTION_UP
                            || motionEvent.getAction() == MotionEvent.ACTION_POINTER_UP
                            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;

            // Each fifth of the measured width is one star, with integer thresholds: for w = 500
            // they are 100, 200, 300 and 400, so a touch at x = 250 gives 3 and anything at or
            // past 400 gives 5. Touches left of the view give 1.
            int w = getMeasuredWidth();

            if (motionEvent.getX() < w / 5) {
                setRating(1, touchFinished);
            } else if (motionEvent.getX() < w * 2 / 5) {
                setRating(2, touchFinished);
            } else if (motionEvent.getX() < w * 3 / 5) {
                setRating(3, touchFinished);
            } else if (motionEvent.getX() < w * 4 / 5) {
                setRating(4, touchFinished);
            } else {
                setRating(5, touchFinished);
            }

            return true;
        });
    }

    private void configureStars() {
        emptyStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.star_large_empty);
        fullStarDrawable = ContextCompat.getDrawable(getContext(), R.drawable.star_large_full);
        margin = getResources().getDimensionPixelSize(R.dimen.offset_8dp);
    }

    private void populateStars() {
        for (int i = 0; i < MAX_RATING; i++) {
            ImageView star = new ImageView(getContext());

            // The first star gets no left margin so the row starts flush, and each later star is
            // spaced by the 8dp dimension from the one before.
            if (i != 0) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, 0, 0);
                star.setLayoutParams(params);
            }

            star.setImageDrawable(emptyStarDrawable);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setAdjustViewBounds(true);
            addView(star);
        }
    }

    public void setRating(int newRating) {
        setRating(newRating, true);
    }

    /**
     * The stars are repainted only when the value differs, but the listener is called whenever
     * shouldInform is set, even for an unchanged rating. The touch handler passes false during
     * moves, so the listener fires at the end of the gesture.
     */
    public void setRating(int newRating, boolean shouldInform) {
        if (newRating != rating) {
            for (int i = 0; i < MAX_RATING; i++) {
                ImageView star = (ImageView) getChildAt(i);
                star.setImageDrawable(i < newRating ? fullStarDrawable : emptyStarDrawable);
            }

            rating = Math.min(MAX_RATING, newRating);
        }

        if (shouldInform && mStarsRatingListener != null) {
            mStarsRatingListener.onRatingChanged();
        }
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Android calls a touch listener only on an enabled view, so disabling the container also
        // stops rating input, and the children are disabled with it so their drawable state
        // matches.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public void setStarsRatingListener(StarsRatingListener listener) {
        this.mStarsRatingListener = listener;
    }

    public interface StarsRatingListener {
        void onRatingChanged();
    }
}
