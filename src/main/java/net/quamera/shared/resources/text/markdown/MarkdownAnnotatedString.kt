/*
 * Turns a list of parsed text tokens into a Compose AnnotatedString, appending each token's text
 * in list order with its own style. A token with a url becomes a clickable link whose style is the
 * token's span style plus underline and an optional color. Every other token gets only its span
 * style. toSpanStyle maps a token's style set to font weight, italic and combined decorations.
 */
package net.quamera.shared.resources.text.markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * Converts a list of tokens to a Compose annotated string for rendering.
 *
 * @param linkColor Color for link text. When null, links inherit the surrounding text color.
 */
fun List<TextToken>.toAnnotatedString(
    linkColor: Color? = null,
    onLinkClick: (url: String) -> Unit = {},
): AnnotatedString = buildAnnotatedString {
    for (token in this@toAnnotatedString) {
        val url = token.url
        if (url != null) {
            val baseStyle = toSpanStyle(token)
            val linkStyle = if (linkColor != null) {
                // Copying replaces the whole textDecoration, so a link always shows only
                // underline, even if its token was also struck through.
                baseStyle.copy(color = linkColor, textDecoration = TextDecoration.Underline)
            } else {
                baseStyle.copy(textDecoration = TextDecoration.Underline)
            }
            // The click handler captures this token's url, so each link reports its own
            // destination to onLinkClick.
            withLink(LinkAnnotation.Clickable(url, TextLinkStyles(style = linkStyle)) { onLinkClick(url) }) {
                append(token.text)
            }
        } else {
            withStyle(toSpanStyle(token)) { append(token.text) }
        }
    }
}

/**
 * Fields left null inherit from surrounding text. For example, styles {BOLD, STRIKETHROUGH} give
 * Bold weight, no font style and LineThrough.
 */
private fun toSpanStyle(token: TextToken): SpanStyle = SpanStyle(
    fontWeight = if (token.styles.contains(MarkdownStyle.BOLD)) FontWeight.Bold else null,
    fontStyle = if (token.styles.contains(MarkdownStyle.ITALIC)) FontStyle.Italic else null,
    textDecoration = buildList {
        // An empty decoration list becomes null rather than an empty combination, so inherited
        // decoration is kept.
        if (token.styles.contains(MarkdownStyle.UNDERLINE)) add(TextDecoration.Underline)
        if (token.styles.contains(MarkdownStyle.STRIKETHROUGH)) add(TextDecoration.LineThrough)
    }.takeIf { it.isNotEmpty() }?.let { TextDecoration.combine(it) },
)
