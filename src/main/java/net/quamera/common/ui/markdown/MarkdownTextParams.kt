/*
 * Bundles markdown text with its display options: color, style, alignment, line limit, an overflow
 * callback and double-newline handling. Every field except the text has a default.
 */
package net.quamera.common.ui.markdown

import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

data class MarkdownTextParams(
    val markdownText: String,
    val color: QuameraColor = QuameraColor.Unspecified,
    val style: QuameraTextStyle = QuameraTextStyle.Unspecified,
    val textAlign: TextAlign? = null,
    val maxLines: Int = Int.MAX_VALUE,
    val onGlobalLayout: ((hasVisualOverflow: Boolean) -> Unit)? = null,
    val enableDoubleNewLine: Boolean = false
) {
    companion object
}
