/*
 * Holds fixed tuning values for a confetti effect: how many pieces there are, the random seed, and
 * the ranges for position, size, timing and rotation.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.unit.dp

internal object ConfettiConfig {
    const val NANOS_PER_MILLISECOND = 1_000_000L

    const val PIECE_COUNT = 150

    /**
     * The seed is tied to PIECE_COUNT, so changing the count also changes the seed.
     */
    const val RANDOM_SEED = PIECE_COUNT

    val horizontalPositionRatioRange = -0.05f..1.05f
    val startYOffsetRangeDp = -260f..-20f
    val pieceWidthRangeDp = 8f..20f
    val pieceHeightRangeDp = 5f..12f
    val fallDurationRangeMs = 1400L..2500L
    val startDelayRangeMs = 0L..1800L
    val rotationStartRangeDegrees = 0f..360f
    val rotationSpeedRangeDegreesPerFall = 220f..600f

    // Extra distance pieces keep falling past the bottom edge of the screen
    val extraFallDistanceBelowScreen = 320.dp
}
