/*
 * Reports whether animators are enabled system-wide by delegating to
 * ValueAnimator.areAnimatorsEnabled, which returns false when the device's animator duration scale
 * is zero.
 */
package net.quamera.customer.utils;

import android.animation.ValueAnimator;
import android.content.Context;

/**
 * ValueAnimatorCompat - Class for compatibility issue.
 */
public class ValueAnimatorCompat {

	/* ==================================== Manager methods ================================ */

	public static boolean areAnimatorsEnabled(Context context) {
		return ValueAnimator.areAnimatorsEnabled();
	}
}
