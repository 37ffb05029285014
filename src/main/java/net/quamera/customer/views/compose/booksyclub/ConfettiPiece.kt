/*
 * Describes a single confetti piece as plain values for position, size, color, shape, timing and
 * rotation, with units given by the field suffixes.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.graphics.Color

internal data class ConfettiPiece(
    val horizontalPositionRatio: Float,
    val startYOffsetDp: Float,
    val widthDp: Float,
    val heightDp: Float,
    val color: Color,
    val shape: ConfettiShape,
    val fallDurationMs: Long,
    val startDelayMs: Long,
    val rotationStartDegrees: Float,
    val rotationSpeedDegreesPerFall: Float,
)
