/*
 * Holds everything SmallIconButton needs to draw and handle one button. The secondary constructor
 * takes a bare icon id and derives the icon tint from the chosen color, while the primary
 * constructor accepts a ready-made IconParams.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

/**
 * The enabled and color parameters default to true and White, and onClick is last so callers can
 * pass it as a trailing lambda.
 */
data class SmallIconButtonParams(
    val iconParams: IconParams,
    val text: String,
    val shape: Shape,
    val enabled: Boolean = true,
    val color: Color = Color.White,
    val onClick: () -> Unit
) {
    // The icon tint is picked to contrast with the button's background color.
    constructor(
        iconId: Int,
        text: String,
        shape: SmallIconButtonParams.Shape,
        enabled: Boolean = true,
        color: SmallIconButtonParams.Color = SmallIconButtonParams.Color.White,
        onClick: () -> Unit
    ) : this(
        IconParams(
            iconId,
            when (color) {
                // For example, White gets ContentPrimary, while Black and Sea both get
                // ContentWhite.
                SmallIconButtonParams.Color.White -> QuameraColor.ContentPrimary
                SmallIconButtonParams.Color.Black,
                SmallIconButtonParams.Color.Sea -> QuameraColor.ContentWhite
            }
        ),
        text,
        shape,
        enabled,
        color,
        onClick
    )

    /**
     * New constants here also need a branch in SmallIconButton's exhaustive when expressions.
     */
    enum class Shape {
        Square,
        Round
    }

    enum class Color {
        White,
        Black,
        Sea
    }

    companion object
}
