/*
 * Holds a border's width, colour and shape; with no arguments it describes a 1 dp circular border
 * in QuameraColor.BorderPrimary.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.io.Serializable

data class BorderParams(
    val widthDp: Dp = 1.dp,
    val color: QuameraColor = QuameraColor.BorderPrimary,
    val shape: Shape = CircleShape
) : Serializable {
    companion object
}
