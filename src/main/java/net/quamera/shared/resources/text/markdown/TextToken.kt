package net.quamera.shared.resources.text.markdown

/**
 * A piece of text with its associated markdown styles and optional link URL.
 *
 * @property text   The visible text content.
 * @property styles Active markdown styles (bold, italic, etc.); empty for plain text.
 * @property url    Link destination URL, or `null` if this token is not a link.
 */
data class TextToken(
    val text: String,
    val styles: Set<MarkdownStyle> = emptySet(),
    val url: String? = null,
)
