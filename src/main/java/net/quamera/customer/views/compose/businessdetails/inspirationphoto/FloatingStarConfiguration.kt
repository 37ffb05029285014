/*
 * Holds one decorative star's size and insets as ratios, its colour, its start delay in
 * milliseconds, and which edge it aligns to.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.ui.graphics.Color

internal data class FloatingStarConfiguration(
    val sizeRatio: Float,
    val topInsetRatio: Float,
    val leadingInsetRatio: Float?,
    val trailingInsetRatio: Float?,
    val fillColor: Color,
    val delayMs: Long,
    val alignEnd: Boolean,
)
