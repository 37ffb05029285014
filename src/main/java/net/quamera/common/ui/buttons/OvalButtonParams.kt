/*
 * Holds what an icon button needs: a drawable resource id, a shape type, a color choice and a
 * click callback gated by onClickEnabled, which defaults to true.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OvalButtonParams(
    val iconResId: Int,
    val type: Type,
    val color: Color,
    val onClickEnabled: Boolean = true,
    val onClick: () -> Unit,
) {
    enum class Type(val shape: Shape, val iconHorizontalPadding: Dp) {
        Circle(CircleShape, iconHorizontalPadding = 12.dp),
        /**
         * Corners of 100.dp become fully round ends on any button under 200.dp tall, giving a pill
         * shape.
         */
        Oval(RoundedCornerShape(100.dp), iconHorizontalPadding = 32.dp)
    }

    enum class Color(val showBorder: Boolean = true) {
        White,
        Disabled,
        /**
         * Only this color turns the border off.
         */
        GradientPurple(showBorder = false)
    }
}
