package net.quamera.shared.resources.text.markdown

import kotlin.collections.ArrayDeque

/**
 * Parses markdown-like `**bold**`, `*italic*`, `__underline__`, `~~strikethrough~~`,
 * and `[text](url)` link syntax into text tokens with styles.
 *
 * Unmatched markers are kept as plain text. A closing marker that doesn't
 * match the innermost open style is also kept as plain text (not promoted
 * to a different style).
 */
object MarkdownParser {

    /**
     * Two-character markers are checked before this one, so "**" is never read as two italic
     * markers.
     */
    private const val BOLD = "**"
    private const val UNDERLINE = "__"
    private const val STRIKETHROUGH = "~~"
    private const val ITALIC = "*"

    private val MARKER_STYLES = mapOf(
        BOLD to MarkdownStyle.BOLD,
        UNDERLINE to MarkdownStyle.UNDERLINE,
        STRIKETHROUGH to MarkdownStyle.STRIKETHROUGH,
        ITALIC to MarkdownStyle.ITALIC,
    )

    fun parse(input: String): List<TextToken> = Parser(input).parse()

    @OptIn(ExperimentalStdlibApi::class)
    private class Parser(private val input: String) {
        private var index = 0
        private val tokens = mutableListOf<TextToken>()
        private val openStyles = ArrayDeque<MarkdownStyle>()
        private val buffer = StringBuilder()

        fun parse(): List<TextToken> {
            while (index < input.length) {
                val marker = markerAt(index)
                when {
                    // A marker that neither opens nor closes a style is appended as literal text,
                    // and the whole marker is skipped.
                    marker != null -> if (!toggle(marker)) appendLiteral(marker)
                    input[index] == '[' -> if (!consumeLink()) appendLiteral('[')
                    else -> appendLiteral(input[index])
                }
            }
            // Emits trailing text; an empty input gives an empty list.
            flush()
            return tokens
        }

        // Returns the marker starting at i, or null. The two-character check runs first, so "**x"
        // yields BOLD; a lone trailing '*' yields ITALIC.
        private fun markerAt(i: Int): String? {
            if (i + 1 < input.length) {
                val marker = when (input[i]) {
                    '*' if (input[i + 1] == '*') -> BOLD
                    '_' if (input[i + 1] == '_') -> UNDERLINE
                    '~' if (input[i + 1] == '~') -> STRIKETHROUGH
                    else -> null
                }
                if (marker != null) return marker
            }
            if (input[i] == '*') return ITALIC
            return null
        }

        // If style is already open, this is a closing marker:
        // flush and close if properly nested, otherwise keep as
        // literal text. If a closer exists further ahead, treat as
        // an opening marker. Otherwise keep as literal text.
        private fun toggle(marker: String): Boolean {
            val style = MARKER_STYLES.getValue(marker)
            // A style can only be closed while it is the innermost one, and opened only once at a
            // time. For "*a**b*", the "**" opens nothing because no second "**" follows, so it
            // stays literal text.
            return when {
                openStyles.lastOrNull() == style -> {
                    // Flushing before the style stack changes keeps buffered text on the styles
                    // that were open when it was read.
                    flush()
                    openStyles.removeLast()
                    index += marker.length
                    true
                }
                // Only checks that the same marker text appears again later, not that it will
                // actually close this style. Styles still open at the end of the input stay
                // applied to the remaining text.
                style !in openStyles && hasCloser(marker) -> {
                    flush()
                    openStyles.addLast(style)
                    index += marker.length
                    true
                }
                else -> false
            }
        }

        private fun hasCloser(marker: String): Boolean =
            input.indexOf(marker, startIndex = index + marker.length) != -1

        // Parses [text](url) and consumes it as a single link token,
        // keeping the currently open styles (e.g. bold).
        private fun consumeLink(): Boolean {
            // Link text is taken raw, so markers inside it are not parsed. The link inherits only
            // the styles that are open outside it.
            val parsed = tryParseLink(input, index) ?: return false
            flush()
            tokens.add(TextToken(text = parsed.text, styles = openStyles.toSet(), url = parsed.url))
            index = parsed.endIndex
            return true
        }

        private fun appendLiteral(c: Char) {
            buffer.append(c)
            index++
        }

        private fun appendLiteral(text: String) {
            buffer.append(text)
            index += text.length
        }

        private fun flush() {
            if (buffer.isNotEmpty()) {
                tokens.add(TextToken(text = buffer.toString(), styles = openStyles.toSet()))
                buffer.clear()
            }
        }
    }

    private data class ParsedLink(val text: String, val url: String, val endIndex: Int)

    // Tries to parse a [text](url) link starting at the '[' at [start].
    // Returns null if the input doesn't match a valid link pattern.
    private fun tryParseLink(input: String, start: Int): ParsedLink? {
        /**
         * Link text can't contain ']', and the URL ends at the first ')'. For "[a](b)c" the end
         * index is 6, just past ')'.
         */
        val closeBracket = input.indexOf(']', startIndex = start + 1)
        if (closeBracket == -1) return null

        // Expect '(' immediately after ']'
        if (closeBracket + 1 >= input.length || input[closeBracket + 1] != '(') return null

        val closeParen = input.indexOf(')', startIndex = closeBracket + 2)
        if (closeParen == -1) return null

        return ParsedLink(
            text = input.substring(start + 1, closeBracket),
            url = input.substring(closeBracket + 2, closeParen),
            endIndex = closeParen + 1,
        )
    }
}
