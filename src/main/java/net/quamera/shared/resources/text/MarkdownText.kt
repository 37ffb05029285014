package net.quamera.shared.resources.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import net.quamera.shared.resources.text.markdown.MarkdownParser
import net.quamera.shared.resources.text.markdown.toAnnotatedString

/**
 * Resolves the text and renders its markdown (bold, italic, underline, strikethrough, links). The
 * markdown is parsed again only when the resolved text or the link colour changes; a tapped link
 * calls the latest [onLinkClick].
 */
@Composable
fun TextResource.rememberMarkdownAnnotatedString(
    linkColor: Color? = null,
    onLinkClick: (url: String) -> Unit = {},
): AnnotatedString {
    val source = asString()
    val currentOnLinkClick by rememberUpdatedState(onLinkClick)
    return remember(source, linkColor) {
        MarkdownParser.parse(source).toAnnotatedString(linkColor) { url -> currentOnLinkClick(url) }
    }
}

@Composable
@JvmName("rememberMarkdownAnnotatedStringOf")
fun rememberMarkdownAnnotatedString(
    markdown: TextResource,
    linkColor: Color? = null,
    onLinkClick: (url: String) -> Unit = {},
): AnnotatedString = markdown.rememberMarkdownAnnotatedString(linkColor, onLinkClick)
