/*
 * Holds the settings for rendering one string with spans: a required normal style, optional bold
 * and clickable styles, the alignment (centred by default) and the size of inline content.
 */
package net.quamera.common.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

data class SpannedTextParams(
    val text: String,
    val normalTextProperties: TextProperties,
    val boldTextProperties: TextProperties? = null,
    val clickableTextProperties: ClickableTextProperties? = null,
    val textAlign: TextAlign = TextAlign.Center,
    val inlineContentProperties: InlineContentProperties? = null
) {
    data class TextProperties(
        val color: QuameraColor,
        val style: QuameraTextStyle
    )

    /**
     * Pairs the clickable span's style with its callback, which takes a String; underlining is off
     * unless requested.
     */
    data class ClickableTextProperties(
        val textProperties: TextProperties,
        val underlined: Boolean = false,
        val onClick: (String) -> Unit
    )

    /**
     * Gives the size and vertical alignment of an inline placeholder.
     */
    data class InlineContentProperties(
        val size: Size,
        val placeholderVerticalAlign: PlaceholderVerticalAlign
    )

    /**
     * An empty companion lets extension members be declared on SpannedTextParams.Companion.
     */
    companion object
}
