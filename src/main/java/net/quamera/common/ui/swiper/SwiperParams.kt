/*
 * Holds the serializable settings for a swiper's indicator dots: how many items there are, which
 * one is current, and a style. Picking one of the three style objects fixes the whole set of
 * colors, so callers choose a style rather than passing individual colors.
 */
package net.quamera.common.ui.swiper

import java.io.Serializable

import net.quamera.common.ui.utils.QuameraColor

data class SwiperParams(
    val style: DotsStyle,
    val itemCount: Int,
    val currentItemIndex: Int,
) : Serializable {

    sealed class DotsStyle(internal val dotsColors: DotsColors) : Serializable {
        data object Black : DotsStyle(
            dotsColors = DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentTertiary,
                selectedColor = QuameraColor.ContentPrimary,
            ),
        )

        data object White : DotsStyle(
            dotsColors = DotsColors(
                borderColor = QuameraColor.BorderSecondary,
                contentColor = QuameraColor.ContentWhite,
                selectedColor = null,
            ),
        )

        data object Mixed : DotsStyle(
            dotsColors = DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentSecondary,
                selectedColor = QuameraColor.ContentWhite,
            ),
        )
    }

    /**
     * Each style leaves one role null: White has no selectedColor, and Black and Mixed have no
     * borderColor. Code that reads these colors must handle both nulls.
     */
    internal data class DotsColors(
        val borderColor: QuameraColor?,
        val contentColor: QuameraColor,
        val selectedColor: QuameraColor?,
    ) : Serializable

    companion object
}
