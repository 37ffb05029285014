/*
 * Base status screen that pulses a dot between two sizes and two greens while subclass work is
 * pending, then switches to a final view with image, title, description and confirm button.
 * onCreate inflates the layout and calls the subclass's initData, then confViews, which starts the
 * pulse loop. Subclasses set success when their work finishes. The loop checks it after each
 * scale-up and then calls confStatusAfterAnimation so the subclass can fill in the final texts.
 * Back is ignored until success and then behaves like the confirm button.
 */
package net.quamera.customer.activities;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.databinding.ActivityStatusBinding;

public abstract class StatusActivity extends BaseActivity {

    private ActivityStatusBinding binding;

    /**
     * Set by subclasses once their work is done; read at the end of every scale-up and on back.
     */
    protected boolean success;

    // -------------------------------------------------------------------------------------------------
    // Activity's overrides methods
    // -------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_status, null, false);
        setContentView(binding.getRoot());
        // initData runs before confViews, so subclass fields are set before the animation and the
        // hooks use them.
        initData();
        confViews();
    }

    @Override
    protected boolean onApplyWindowInsetTop(int top) {

        return true;
    }

    @Override
    protected boolean onApplyWindowInsetBottom(int bottom) {

        UiUtils.setMarginBottom(binding.confirm, R.dimen.offset_24dp, bottom);
        return true;
    }

    @Override
    public void onBackPressedAction() {

        // There is no super call, so while work is pending back does nothing.
        if (success) {
            onConfirmButtonClicked();
        }
    }

    protected boolean shouldProgressAnimationEnd() {

        return success;
    }

    /**
     * Subclasses can return false to skip the pulse and show the final state immediately.
     */
    protected boolean shouldProgressAnimationStart() {

        return true;
    }

    // -------------------------------------------------------------------------------------------------
    // Initiative
    // -------------------------------------------------------------------------------------------------

    protected void confViews() {

        UiUtils.setLightNavigationBar(this);
        if (shouldProgressAnimationStart()) {
            // mutate() gives this view its own drawable state, so recoloring the dot does not
            // affect other users of the same background drawable.
            GradientDrawable drawable = (GradientDrawable) binding.dot.getBackground().mutate();
            drawable.setColor(ContextCompat.getColor(this, R.color.green));
            Animation scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
            Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);

            ValueAnimator colorAnimationDown = new ValueAnimator();
            // Each color animator uses the duration of its matching scale animation, so the dot
            // darkens while shrinking and lightens while growing.
            colorAnimationDown.setIntValues(ContextCompat.getColor(this, R.color.green),
                                            ContextCompat.getColor(this, R.color.green_dark));
            colorAnimationDown.setEvaluator(new ArgbEvaluator());
            colorAnimationDown.setDuration(getResources().getInteger(R.integer.scale_down_duration));

            ValueAnimator colorAnimationUp = new ValueAnimator();
            colorAnimationUp.setIntValues(ContextCompat.getColor(this, R.color.green_dark),
                                          ContextCompat.getColor(this, R.color.green));
            colorAnimationUp.setEvaluator(new ArgbEvaluator());
            colorAnimationUp.setDuration(getResources().getInteger(R.integer.scale_up_duration));

            scaleDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // dot's scale has become very little
                    binding.dot.clearAnimation();
                    // Scale-down and scale-up start each other from their end callbacks, forming a
                    // loop that runs until success.
                    binding.dot.startAnimation(scaleUp);
                    colorAnimationUp.start();
                }
            });
            scaleUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // dot's scale has become very very big
                    if (shouldProgressAnimationEnd()) {
                        // Reached only at the end of a scale-up; if success is set mid-shrink, one
                        // more grow completes before the final view appears.
                        confViewAfterAnimation();
                    } else {
                        binding.dot.clearAnimation();
                        binding.dot.startAnimation(scaleDown);
                        colorAnimationDown.start();
                    }
                }
            });
            colorAnimationDown.addUpdateListener(animator -> {
                GradientDrawable drawableDown = (GradientDrawable) binding.dot.getBackground().mutate();
                drawableDown.setColor((Integer) animator.getAnimatedValue());
            });
            colorAnimationUp.addUpdateListener(animator -> {
                GradientDrawable drawableUp = (GradientDrawable) binding.dot.getBackground().mutate();
                drawableUp.setColor((Integer) animator.getAnimatedValue());
            });
            // The first shrink starts 300 ms after setup.
            postDelayedAction(300, () -> {
                binding.dot.startAnimation(scaleDown);
                colorAnimationDown.start();
            });

        } else {
            confViewAfterAnimation();
        }
        binding.confirm.setOnClickListener(view -> onConfirmButtonClicked());
        binding.extra.setOnClickListener(view -> onExtraButtonClicked());
    }

    protected abstract void initData();

    private void confViewAfterAnimation() {

        // The subclass hook runs first, then the progress text and dot are hidden and the confirm
        // button shown.
        confStatusAfterAnimation();
        binding.progress.setVisibility(View.GONE);
        binding.confirm.setVisibility(View.VISIBLE);
        binding.dot.clearAnimation();
        binding.dot.setVisibility(View.GONE);
        binding.oval.startIncreasing();
        // Undoes the light navigation bar set in confViews and also clears the light status bar.
        UiUtils.clearLightStatusBar(this);
        UiUtils.clearLightNavigationBar(this);
    }

    protected abstract void confStatusAfterAnimation();

    protected abstract void onConfirmButtonClicked();

    /**
     * The default does nothing, so the extra button has no effect unless a subclass overrides
     * this.
     */
    protected void onExtraButtonClicked() {
        // overridden by activities
    }

    /**
     * Both overloads also make the progress text visible.
     */
    public void setProgressText(int res) {

        binding.progress.setText(res);
        binding.progress.setVisibility(View.VISIBLE);
    }

    public void setProgressText(String text) {

        binding.progress.setText(text);
        binding.progress.setVisibility(View.VISIBLE);
    }

    public void setBackgroundColor(int color) {

        // Takes a resource id (e.g. R.color.green_status), not a color int, since it goes through
        // setBackgroundResource.
        binding.root.setBackgroundResource(color);
    }

    /**
     * Overrides Activity.setTitle, so the text goes to the layout's title view instead of the
     * window title.
     */
    @Override
    public void setTitle(int title) {

        binding.title.setText(title);
    }

    public void setTitle(String title) {

        binding.title.setText(title);
    }

    public void setDescription(int description) {

        binding.description.setText(description);
    }

    public void setDescription(String description) {

        binding.description.setText(description);
    }

    public void setConfirmText(int text) {

        binding.confirm.setText(text);
    }

    /**
     * The extra button shows only once a subclass gives it a text.
     */
    public void setExtraButtonText(int text) {

        binding.extra.setText(text);
        binding.extra.setVisibility(View.VISIBLE);
    }

    public void setImage(int image) {

        binding.image.setImageResource(image);
    }
}
