/*
 * Holds one note's label and text, with an optional separator and extra bottom spacing.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class AppointmentNoteParams(
    val label: String,
    val text: String,
    val withSeparator: Boolean = false,
    val additionalPaddingBottom: Dp = 0.dp
)
