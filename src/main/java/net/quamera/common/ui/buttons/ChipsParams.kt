/*
 * Describes one chip as immutable data. The label and drawable-resource icons are optional, while
 * color and size must be given. Shape, selected color, enabled and selected state, accessibility
 * role and click handler all have defaults, and nested enums list the allowed values.
 */
package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.ui.semantics.Role

data class ChipsParams(
    val text: String? = null,
    @DrawableRes val startIcon: Int? = null,
    @DrawableRes val endIcon: Int? = null,
    val color: Color,
    val size: Size,
    val shape: Shape = Shape.RoundedRectangle,
    val selectedColor: SelectedColor = SelectedColor.Accent,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val role: Role = Role.Checkbox,
    val onClick: () -> Unit = {},
) {

    enum class Shape {
        RoundedRectangle,
        Pill,
    }

    enum class Color {
        Gray,
        White,
    }

    enum class Size {
        Large,
        Medium,
        Small,
    }

    enum class SelectedColor {
        Accent,
        Black,
    }

    // An empty companion lets extension functions be declared on `ChipsParams.Companion`.
    companion object
}
