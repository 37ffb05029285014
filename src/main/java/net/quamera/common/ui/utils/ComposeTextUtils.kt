package net.quamera.common.ui.utils

import android.text.Spanned
import android.text.style.ImageSpan
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.core.text.toSpanned

// PUBLIC EXTENSIONS

// Invokes the block with the string only when it is neither null nor empty, otherwise returns null.
@Composable
fun <R> String?.composableLetNotEmpty(block: @Composable (String) -> R): R? =
    if (!isNullOrEmpty()) block(this) else null

// Returns the string itself styled to be bold (only supports <b>/<strong> html tags)
fun String.parseBold(): AnnotatedString = getStyledAnnotatedString(
    this,
    SpanStyle(fontWeight = FontWeight.Bold),
    "<b>", "</b>", "<strong>", "</strong>",
)

// Returns the string itself with segments wrapped in <span> HTML tags recolored to a new color.
fun String.changeSubstringTextColor(
    color: Color,
): AnnotatedString = getStyledAnnotatedString(
    this,
    SpanStyle(color = color),
    "<span>", "</span>"
)

// Returns width of text in dp.
@Composable
fun measureTextWidth(
    text: String,
    style: TextStyle,
): Float {
    // The measured width is in pixels; toDp divides by density, so 300 px at density 3.0 returns
    // 100.
    val textMeasureResult = rememberTextMeasurer().measure(text, style)
    return with(LocalDensity.current) { textMeasureResult.size.width.toDp().value }
}

// Parses string (only html tags that have ImageSpan replacement) and inserts icons in appropriate places.
@Composable
fun String.parseForIcon(): AnnotatedString {
    var lastIndex = 0
    val styledString = AnnotatedString.Builder()
    val text = getHtmlStyledText(this@parseForIcon)
    // Spans must come back in text order and must not overlap. A span starting before lastIndex
    // makes the range below run backwards, and subSequence throws.
    text.getSpans(0, text.length, ImageSpan::class.java).forEach { span ->
        styledString.append(text.subSequence(lastIndex until text.getSpanStart(span)).toString())
        // The source is the img src attribute. When it is missing, the empty id resolves to no
        // drawable, and the inline content draws a Spacer.
        styledString.appendInlineContent(iconInlineContentId, span.source ?: "")
        lastIndex = text.getSpanEnd(span)
    }
    // This is the text after the last icon, or the whole text when there are no ImageSpans.
    styledString.append(text.subSequence(lastIndex until text.length).toString())
    return styledString.toAnnotatedString()
}

// Returns map of InlineTextContent which contains icon display. Icons are referenced to drawable xml.
@Composable
fun getInlineContentForIcon(
    width: Float,
    height: Float,
    inlineContentId: String = iconInlineContentId,
    iconTint: QuameraColor = QuameraColor.Unspecified,
    iconAlign: PlaceholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline,
): Map<String, InlineTextContent> {
    val context = LocalContext.current
    // There are no keys, so the size, tint, alignment and id from the first composition are kept.
    // Later argument changes do not rebuild the map.
    return remember {
        mapOf(
            Pair(
                inlineContentId,
                InlineTextContent(
                    Placeholder(width.sp, height.sp, iconAlign)
                ) { iconSource ->
                    val iconResourceId = context.resources.getIdentifier(
                        iconSource, "drawable", context.packageName
                    )
                    // getIdentifier returns 0 when no drawable has that name. The Spacer still
                    // fills the placeholder width, so the surrounding text keeps its position.
                    if (iconResourceId == 0) {
                        Spacer(Modifier.size(width.sp.toDp()))
                    } else {
                        Icon(
                            painter = painterResource(id = iconResourceId),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = iconTint.invoke(),
                        )
                    }
                }
            )
        )
    }
}

// OTHER HELPERS / CONSTANTS

private const val iconInlineContentId = "iconInlineContentId"

/**
 * fromHtml can end block content with a newline, and that would add an empty last line. Only one
 * trailing newline is dropped.
 */
fun getHtmlStyledText(text: String): Spanned =
    HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_COMPACT,
    ).removeSuffix("\n").toSpanned()

// Returns the string itself, formatted with the style provided for segments defined between
// delimiters
//
// Example:
// Input: "Some example note <b>text</b>, but <b>not this one</b>"
// style: SpanStyle(fontWeight = FontWeight.Bold)
// delimiters: "<b>", "</b>"
// The string will be styled as follows: "Some example note <em>text</em>, but <em>not this one</em>"
private fun getStyledAnnotatedString(
    string: String,
    style: SpanStyle,
    vararg delimiters: String,
): AnnotatedString {
    // The text is split on the given delimiters and is not parsed as HTML, so line breaks must
    // become real newlines first.
    val stringToChange = getStringWithNoHtmlNewLine(string)
    var styleNext = false
    val finalString = buildAnnotatedString {
        // Parts alternate plain and styled, starting with plain. "a <b>b</b> c" splits into "a ",
        // "b", " c", so only "b" is styled. Opening and closing tags are not told apart, so tags
        // must be balanced and not nested.
        stringToChange.split(*delimiters).forEach { stringPart ->
            if (styleNext) {
                withStyle(style) {
                    append(stringPart)
                }
            } else {
                append(stringPart)
            }
            styleNext = !styleNext
        }
    }
    return finalString
}

private fun getStringWithNoHtmlNewLine(string: String) = string.replace("<br>", "\n").replace("<br/>", "\n")
