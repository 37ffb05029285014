/*
 * Holds the text, style and colour for one marker label.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal data class MarkerLabelParams(
    val text: String,
    val style: TextStyle,
    val color: Color,
)
