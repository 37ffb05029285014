/*
 * Derives colours from a base colour. It picks black or white as a text colour by weighted
 * brightness, and it rebuilds a colour with its alpha replaced by a scaled opacity.
 */
package com.talsano.surveys.presentation.theming

import android.graphics.Color
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object ColorHelper {

    private const val blueBrightness = 114
    private const val greenBrightness = 597
    private const val redBrightness = 299
    private const val contrastThreshold = 130.0

    /**
     * Returns a color contrast (text) color calculated based on specified [forColor]
     */
    fun getContrastColor(forColor: Int): Int {
        val red = Color.red(forColor)
        val green = Color.green(forColor)
        val blue = Color.blue(forColor)

        // The weights add up to 1010. White (255,255,255) scales to 257.55, which is above 130, so
        // black is returned. Mid grey 128 scales to 129.28, which is not above 130, so white is
        // returned.
        val brightness = red * redBrightness + green * greenBrightness + blue * blueBrightness
        val brightnessScaled = brightness / 1000.0

        return if(brightnessScaled > contrastThreshold) Color.BLACK else Color.WHITE
    }

    /**
     * Recalculates a base-color's [opacity].
     */
    @JvmStatic
    fun getArgbValue(fromColor: Int, opacity: Float): Int {
        val red = Color.red(fromColor)
        val green = Color.green(fromColor)
        val blue = Color.blue(fromColor)
        // The input colour's own alpha is discarded. For example, opacity 0.5 gives 127.5, and
        // roundToInt turns that into 128.
        val alpha = (horizontal * opacity).roundToInt()

        return Color.argb(alpha, red, green, blue)
    }

    private const val horizontal = 255f
}
