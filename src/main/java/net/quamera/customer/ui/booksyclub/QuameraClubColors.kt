/*
 * Holds the colors shared by QuameraClub screens. The progress bar gradient runs from left to
 * right, from Blue to a second color.
 */
package net.quamera.customer.ui.booksyclub

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colors shared across QuameraClub screens.
 */
object QuameraClubColors {
    val Blue = Color(0xFF2F29F7)
    val Teal = Color(0xFF01EFDF)
    /**
     * The stops sit at 12.05% and 97.61% of the width, so the areas outside them stay the solid
     * color of the nearest stop.
     */
    val progressBarGradient = Brush.horizontalGradient(
        colorStops = arrayOf(
            0.1205f to Blue,
            0.9761f to Color(0xFF7470FF),
        ),
    )
}
