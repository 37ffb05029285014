/*
 * Supplies a new cubic Bézier interpolator with control points (0.445, 0.05) and (0.55, 0.95) on
 * each call.
 */
package net.quamera.customer.utils;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class PathInterpolatorUtils {

    public static Interpolator get() {
        return PathInterpolatorCompat.create(0.445f, 0.05f, 0.55f, 0.95f);
    }
}
