/*
 * Answers layout questions from the current resource configuration: dark mode, width or height at
 * or past a fixed dp threshold, and landscape orientation.
 */
package com.talsano.surveys.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

object ScreenUtils {
    private const val WIDE_SCREEN_DP = 600
    private const val TALL_SCREEN_DP = 640

    /**
     * Masking uiMode keeps only the night bits, so an undefined night mode counts as not dark.
     */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun isWideScreen(resources: Resources): Boolean = resources.configuration.screenWidthDp >= WIDE_SCREEN_DP

    fun isTallScreen(resources: Resources): Boolean = resources.configuration.screenHeightDp >= TALL_SCREEN_DP

    fun isLandscapeOrientation(resources: Resources): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
