/*
 * Gives dialog-style activities an enter transition that fades and scales one chosen view at the
 * same time, each lasting the animation_duration integer resource.
 */
package net.quamera.customer.activities.dialogs;

import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.utils.Scale;

public abstract class BaseDialogActivity extends BaseActivity {

    /**
     * Subclasses call this in onCreate after setContentView. Only the target view animates, not
     * the rest of the window.
     */
    protected void setViewToAnimate(View view) {
        final TransitionSet transitionSet = new TransitionSet();
        final Fade fadeIn = new Fade();

        fadeIn.setDuration(getResources().getInteger(R.integer.animation_duration));
        fadeIn.addTarget(view);

        final Scale scale = new Scale();
        scale.setDuration(getResources().getInteger(R.integer.animation_duration));
        scale.addTarget(view);

        // A TransitionSet runs its transitions together by default, so the fade and the scale play
        // in parallel.
        transitionSet.addTransition(fadeIn);
        transitionSet.addTransition(scale);

        getWindow().setEnterTransition(transitionSet);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
}
