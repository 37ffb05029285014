/*
 * Bundles a card's text with the Compose style and colour used to draw it.
 */
package net.quamera.customer.features.booksyclub.impl.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal data class CardText(
    val text: String,
    val style: TextStyle,
    val color: Color,
)
