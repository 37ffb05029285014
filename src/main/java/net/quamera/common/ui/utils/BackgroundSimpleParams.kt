/*
 * A fill with no shape or border, holding only a color name or a gradient name.
 */
package net.quamera.common.ui.utils

import androidx.compose.ui.graphics.Shape
import java.io.Serializable

sealed interface BackgroundSimpleParams : Serializable {
    data class Color(
        val tint: QuameraColor,
    ) : BackgroundSimpleParams {
        companion object
    }

    data class Gradient(
        val gradient: QuameraGradient,
    ) : BackgroundSimpleParams {
        companion object
    }

    /**
     * Maps each variant to its BackgroundParams twin with the given shape; tint becomes color, and
     * borderParams falls to its null default, so the result never has a border.
     */
    fun convertToBackgroundParamsWithShape(shape: Shape): BackgroundParams =
        when (this) {
            is Color -> BackgroundParams.Color(tint, shape)
            is Gradient -> BackgroundParams.Gradient(gradient, shape)
        }
}
