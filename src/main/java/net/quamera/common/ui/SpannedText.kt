/*
 * Renders an HTML string as Compose text with styled bold, underlined and link runs, tappable
 * links and inline icons. The HTML is parsed into an Android Spanned, then copied into an
 * AnnotatedString in two passes. The first pass swaps each image for an inline placeholder and
 * records how much that changes the length. The second pass shifts every later span by those
 * changes before styling it. Taps are mapped through the last text layout to a character offset,
 * and the URL annotation found there is passed to the caller's onClick.
 */
package net.quamera.common.ui

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.getInlineContentForIcon

/**
 * Serves as the key for the inline icon content and as the annotation item that marks image
 * placeholders. Tap lookup uses it to tell an icon apart from a link.
 */
private const val IMAGE_INLINE_ID = "imageInlineId"

@Composable
fun SpannedText(params: SpannedTextParams, modifier: Modifier = Modifier) {
    val spanned = params.text.toHtmlStyledText()
    val annotatedString = spanned.toAnnotatedString(
        boldTextProperties = params.boldTextProperties,
        clickableTextProperties = params.clickableTextProperties
    )
    val clickHandler = createClickHandler(annotatedString, params.clickableTextProperties)

    // Holds the latest layout from onTextLayout. The gesture block reads it at tap time, so it
    // sees relayouts without restarting. While it is still null, every tap resolves to no
    // annotation and is ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val pressIndicator = remember(annotatedString, clickHandler) {
        Modifier.pointerInput(clickHandler) {
            awaitEachGesture {
                val down = awaitFirstDown()
                val pressedPosition = getTappedAnnotationPosition(
                    annotatedString = annotatedString, textLayoutResult = layoutResult.value,
                    offset = down.position
                )
                if (pressedPosition != null) {
                    // The down event is consumed only when it lands on annotated text, so taps
                    // elsewhere still reach parent handlers.
                    down.consume()
                    val up = waitForUpOrCancellation()
                    if (up != null) {
                        val releasePosition = getTappedAnnotationPosition(
                            annotatedString = annotatedString, textLayoutResult = layoutResult.value,
                            offset = up.position
                        )
                        // Both press and release must fall on annotated text. The release offset
                        // picks the link, so pressing one link and releasing on another fires the
                        // second one.
                        if (releasePosition != null) {
                            up.consume()
                            clickHandler(releasePosition)
                        }
                    }
                }
            }
        }
    }

    BasicText(
        text = annotatedString,
        modifier = modifier.then(pressIndicator),
        style = params.normalTextProperties.toComposeStyle(params.textAlign),
        onTextLayout = { layoutResult.value = it },
        inlineContent = getInlineContentForIcon(
            width = params.inlineContentProperties?.size?.width
                ?: params.normalTextProperties.toComposeStyle().fontSize.value,
            height = params.inlineContentProperties?.size?.height
                ?: params.normalTextProperties.toComposeStyle().fontSize.value,
            inlineContentId = IMAGE_INLINE_ID,
            iconAlign = params.inlineContentProperties?.placeholderVerticalAlign
                ?: PlaceholderVerticalAlign.AboveBaseline
        )
    )
}

private fun String.toHtmlStyledText(): Spanned {
    // Compact mode may end the parsed text with a newline, and one trailing newline is dropped so
    // the text does not end in an empty line. SpannedString.valueOf restores a Spanned from the
    // trimmed CharSequence.
    val html = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
        .removeSuffix("\n")
    return SpannedString.valueOf(html)
}

private fun getTappedAnnotationPosition(
    annotatedString: AnnotatedString,
    textLayoutResult: TextLayoutResult?,
    offset: Offset
): Int? {
    // Maps the pointer position to a character offset and takes the first string annotation at
    // that offset. The offset is returned only if that annotation is not an image placeholder. It
    // returns null for no layout, no annotation, or an icon.
    return textLayoutResult?.getOffsetForPosition(offset)
        ?.let { position ->
            annotatedString.getStringAnnotations(position, position)
                .firstOrNull()
                ?.let { range ->
                    if (range.item == IMAGE_INLINE_ID) {
                        null
                    } else {
                        range
                    }
                }
                ?.let { position }
        }
}


/**
 * Returns every span of any type, ordered by start index. The second pass in toAnnotatedString
 * needs this so image length changes accumulate in reading order.
 */
private val Spanned.sortedSpans: List<Any>
    get() = getSpans(
        0,
        length,
        Any::class.java
    ).sortedBy { span ->
        getSpanStart(span)
    }

@Composable
private fun SpannedTextParams.TextProperties.toComposeStyle(textAlign: TextAlign = style().textAlign): TextStyle {
    return style().copy(
        color = color(),
        textAlign = textAlign
    )
}

@Composable
private fun createClickHandler(
    annotatedString: AnnotatedString,
    clickableTextProperties: SpannedTextParams.ClickableTextProperties?
): (Int) -> Unit {
    // The lambda is remembered on its inputs so the pressIndicator modifier, keyed on it, is not
    // rebuilt on every recomposition. On a tap, the tag of the first annotation at the offset is
    // the link URL, and it is forwarded to onClick if one is set.
    return remember(annotatedString, clickableTextProperties) {
        { pressedOffsetPosition: Int ->
            val annotations = annotatedString.getStringAnnotations(
                start = pressedOffsetPosition,
                end = pressedOffsetPosition
            ).firstOrNull()
            annotations?.let {
                clickableTextProperties?.onClick?.invoke(it.tag)
            }
        }
    }
}

@Composable
private fun Spanned.toAnnotatedString(
    boldTextProperties: SpannedTextParams.TextProperties? = null,
    clickableTextProperties: SpannedTextParams.ClickableTextProperties? = null,
): AnnotatedString {
    // Length change caused by replacing each image span with its inline content, used to shift later spans
    val compoundOffset = mutableListOf<Int>()

    return buildAnnotatedString {
        // The index in the source Spanned up to which text has already been copied into the
        // builder.
        var lastEnd = 0
        getSpans(
            0,
            this@toAnnotatedString.length,
            ImageSpan::class.java
        ).forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            // This copies the plain text between the previous image and this one. The characters
            // covered by the image are not copied, because the inline placeholder replaces them.
            val beforeImageSubstring = this@toAnnotatedString.subSequence(lastEnd, start).toString()
            append(beforeImageSubstring)
            appendInlineContent(IMAGE_INLINE_ID, span.source ?: "")
            // The recorded delta is the placeholder length minus the replaced length. For example,
            // an image covering 1 char with a 19-char source gives 18. Deltas are consumed front
            // to back by removeAt(0) in the second pass, so this order must match the start-sorted
            // order used there.
            compoundOffset.add((span.source ?: "").length - end + start)
            lastEnd = end
        }
        val ending = this@toAnnotatedString.subSequence(lastEnd, this@toAnnotatedString.length).toString()
        append(ending)

        // This is the running sum of deltas for images already passed. For example, after one
        // image with delta 18, a bold span at 40..45 in the Spanned is styled at 58..63 in the
        // built string.
        var styleSpanOffset = 0
        sortedSpans.forEach { span ->
            val start = getSpanStart(span) + styleSpanOffset
            val end = getSpanEnd(span) + styleSpanOffset
            when (span) {
                is StyleSpan -> {
                    // Only bold StyleSpans are mapped. Italic and other typeface styles produce no
                    // style.
                    when (span.style) {
                        Typeface.BOLD -> {
                            // Without bold properties, bold text is shown in the normal style.
                            boldTextProperties?.let {
                                ApplyStyle(
                                    textProperties = it,
                                    start = start,
                                    end = end
                                )
                            }
                        }
                    }
                }

                is URLSpan -> {
                    // Link styling needs clickable properties, but the annotation below is always
                    // added. Links therefore stay hit-testable even when there is no onClick.
                    clickableTextProperties?.let {
                        ApplyStyle(
                            textProperties = it.textProperties,
                            start = start,
                            end = end,
                            shouldUnderline = it.underlined
                        )
                    }
                    // The URL becomes the annotation tag, which createClickHandler later hands to
                    // onClick. The annotation value is left empty.
                    addStringAnnotation(
                        tag = span.url,
                        annotation = "",
                        start = start,
                        end = end
                    )
                }

                is UnderlineSpan -> {
                    addStyle(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline,
                        ),
                        start = start,
                        end = end
                    )
                }

                is ImageSpan -> styleSpanOffset += compoundOffset.removeAt(0)
            }
        }
    }
}

@Composable
private fun AnnotatedString.Builder.ApplyStyle(
    textProperties: SpannedTextParams.TextProperties,
    start: Int,
    end: Int,
    shouldUnderline: Boolean = false
) {
    // The color and text style come from the given properties. The underline is set only when
    // requested, and otherwise left null.
    val span = textProperties.style().toSpanStyle().copy(
        color = textProperties.color(),
        textDecoration = if (shouldUnderline) TextDecoration.Underline else null,
    )
    addStyle(
        style = span,
        start = start,
        end = end
    )
}

@Preview
@Composable
private fun SpannedTextPreview() {
    // %s and %d are filled with the preview values "Dynamic Text" and 5. The text mixes bold,
    // underline, links and several images to exercise the offset shifting.
    val text = String.format(
        """Some normal text <br>
                <b>Some bold text</b> <br>
                <a href="google">Go to Google</a> <br>
                <a href="youtube">Go to Youtube</a> <br><br>
                1. <u><b>Image </b></u> <img src=misc_quamera_client><br>
                <u>Some underlined text</u> <br>
                You are About to make a group booking on<br><br>
                2. Client must be a Zentora user. <img src=misc_quamera_client><br>
                Some plain text, <u><b>underline and bold, </b></u>normal<br>
                3. <u>Image </u><img src=misc_quamera_client><br><br>
                <b>Thu, 5Nov 2022, 15:00<br><br>
                1 conflict out of 5 people</b><br><br>
                2. Client must be a Zentora user. <img src=misc_quamera_client><br><br>
                Continuing to book these appointments may create overlaps with the existing appointments, time off or hours of operation. <br><br>
                Some text set from ViewModel: %s <br>
                <u><b>underline and bold  </b></u>here<br>
                Some number set from ViewModel: %d""",
        "Dynamic Text",
        5
    )

    val normalTextProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentPrimary,
        style = QuameraTextStyle.ParagraphL
    )
    val boldTextProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentPrimary,
        style = QuameraTextStyle.LabelL
    )
    val clickableTextProperties = SpannedTextParams.ClickableTextProperties(
        textProperties = SpannedTextParams.TextProperties(
            color = QuameraColor.ContentPrimary,
            style = QuameraTextStyle.LabelL
        ),
        underlined = true,
        onClick = {
        }
    )
    val params = SpannedTextParams(
        text = text,
        normalTextProperties = normalTextProperties,
        boldTextProperties = boldTextProperties,
        clickableTextProperties = clickableTextProperties
    )
    SpannedText(
        params, modifier = Modifier.fillMaxSize()
    )
}

@Preview
@Composable
private fun SpannedTextStripeIconPreview() {
    val text = String.format(
        """
                Guaranteed <b>SAFE</b> checkout powered by <img src=brands_stripe />
                """
    )

    val normalTextProperties = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentPrimary,
        style = QuameraTextStyle.ParagraphM
    )

    val stripeIconNormalBoldTextStyle = SpannedTextParams.TextProperties(
        color = QuameraColor.ContentPrimary,
        style = QuameraTextStyle.LabelM
    )

    val params = SpannedTextParams(
        text = text,
        normalTextProperties = normalTextProperties,
        boldTextProperties = stripeIconNormalBoldTextStyle,
        inlineContentProperties = SpannedTextParams.InlineContentProperties(
            size = Size(33.sp.value, 14.sp.value),
            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
        )
    )
    SpannedText(params)
}
