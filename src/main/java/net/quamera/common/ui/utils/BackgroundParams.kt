/*
 * Describes how to fill a shape: with a theme color name or a gradient name, plus the shape and an
 * optional border. Both variants default to a circle with no border, and the fill stays unresolved
 * until it is invoked inside composition.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import java.io.Serializable

sealed class BackgroundParams : Serializable {
    abstract val shape: Shape
    abstract val borderParams: BorderParams?

    data class Color(
        val color: QuameraColor,
        override val shape: Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams() {
        companion object
    }

    data class Gradient(
        val gradient: QuameraGradient,
        override val shape: Shape = CircleShape,
        override val borderParams: BorderParams? = null,
    ) : BackgroundParams() {
        companion object
    }
}
