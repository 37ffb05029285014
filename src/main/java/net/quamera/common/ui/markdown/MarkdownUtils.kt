package net.quamera.common.ui.markdown

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

/**
 * A small Markdown reader for service and business texts: bold, italic, strikethrough, lists,
 * headings and hard breaks. Links show their text only, images are dropped and HTML stays text.
 * Server texts carry line breaks as the two characters backslash and n.
 */
object MarkdownUtils {

    private val inline = Regex(
        """!\[[^\]]*]\([^)]*\)""" + // image
            """|\[([^\]]*)]\([^)]*\)""" + // link
            """|\*\*(.+?)\*\*|__(.+?)__""" + // bold
            """|~~(.+?)~~|~(.+?)~""" + // strikethrough
            """|\*(.+?)\*|_(.+?)_""" + // italic
            """|\\([\\`*_{}\[\]()#+\-.!<>~])""" // escaped character
    )
    private val bullet = Regex("""^\s*[*+-]\s+""")
    private val numbered = Regex("""^\s*(\d+)\.\s+""")
    private val heading = Regex("""^#{1,6}\s+""")
    private val blankLines = Regex("""\n\s*\n+""")

    /**
     * The text with its Markdown turned into spans. Paragraphs are separated by an empty line when
     * enableDoubleNewLine is set, else by a plain line break.
     */
    fun format(context: Context, text: String, enableDoubleNewLine: Boolean = false): CharSequence {
        val source = text.replace("\\n", "\n").replace(blankLines, if (enableDoubleNewLine) "\n\n" else "\n").trim()
        val out = SpannableStringBuilder()
        source.split('\n').forEachIndexed { index, rawLine ->
            if (index > 0) out.append('\n')
            var line = rawLine.trimEnd()
            val bulletMatch = bullet.find(line)
            val numberMatch = numbered.find(line)
            val headingMatch = heading.find(line)
            when {
                headingMatch != null -> {
                    val start = out.length
                    appendInline(out, line.substring(headingMatch.range.last + 1))
                    out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return@forEachIndexed
                }
                bulletMatch != null -> {
                    out.append("• ")
                    line = line.substring(bulletMatch.range.last + 1)
                }
                numberMatch != null -> {
                    out.append(numberMatch.groupValues[1]).append(". ")
                    line = line.substring(numberMatch.range.last + 1)
                }
                else -> line = line.trimStart()
            }
            appendInline(out, line)
        }
        return out
    }

    /** The text with its Markdown syntax removed, for places that show plain text. */
    fun cleanupMarkdown(context: Context, text: String): String = format(context, text).toString()

    private fun appendInline(out: SpannableStringBuilder, text: String) {
        var position = 0
        while (position < text.length) {
            val match = inline.find(text, position) ?: break
            out.append(text, position, match.range.first)
            val groups = match.groups
            when {
                groups[1] != null -> appendInline(out, groups[1]!!.value)
                groups[2] != null || groups[3] != null ->
                    appendStyled(out, (groups[2] ?: groups[3])!!.value, StyleSpan(Typeface.BOLD))
                groups[4] != null || groups[5] != null ->
                    appendStyled(out, (groups[4] ?: groups[5])!!.value, StrikethroughSpan())
                groups[6] != null || groups[7] != null ->
                    appendStyled(out, (groups[6] ?: groups[7])!!.value, StyleSpan(Typeface.ITALIC))
                groups[8] != null -> out.append(groups[8]!!.value)
                // an image: nothing is shown
            }
            position = match.range.last + 1
        }
        if (position < text.length) out.append(text, position, text.length)
    }

    private fun appendStyled(out: SpannableStringBuilder, text: String, span: Any) {
        val start = out.length
        appendInline(out, text)
        out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
