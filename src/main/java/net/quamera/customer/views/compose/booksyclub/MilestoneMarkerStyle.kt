/*
 * Styles one milestone marker: optional labels above and below, a background colour, and a tinted
 * icon resource.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.graphics.Color

internal data class MilestoneMarkerStyle(
    val topLabel: MarkerLabelParams?,
    val bottomLabel: MarkerLabelParams?,
    val markerBackground: Color,
    val iconResId: Int,
    val iconTint: Color,
)
