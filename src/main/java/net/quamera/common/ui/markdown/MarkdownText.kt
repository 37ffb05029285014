/*
 * Renders Markdown in Compose through a platform TextView, which shows the styled text that
 * MarkdownUtils.format builds. MarkdownText resolves style, color and line height from params and
 * composition locals. It builds the TextView once in the factory, then sets text, color, max lines
 * and the layout listener in update. A remembered MutableState holds at most one global layout
 * listener. The update lambda creates or drops that listener, and the attach-state listener moves
 * it between view-tree observers. Two previews show one sample string, through MarkdownText and
 * through MarkdownUtils.cleanupMarkdown in a plain Text.
 */
package net.quamera.common.ui.markdown

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Composable
fun MarkdownText(
    params: MarkdownTextParams,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val style = params.style()
    // Falls back in order: the params color, then the style color, then the content color with the
    // current content alpha, each used only when the one before is Unspecified.
    val color = params.color().takeOrElse {
        style.color.takeOrElse {
            LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
    }
    val density = LocalDensity.current
    // Remembered with no keys, so it is computed once for this call site and not redone when style
    // or density change later. A lineHeight of 20.sp at density 2.75 with font scale 1 gives 55
    // px. If the conversion throws, the result is -1, which turns off the line-height step below.
    val lineHeight = remember {
        try {
            with(density) {
                style.lineHeight.toPx().roundToInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
    val globalLayoutListener: MutableState<ViewTreeObserver.OnGlobalLayoutListener?> = remember { mutableStateOf(null) }
    AndroidView(
        factory = remember(style, lineHeight, params) {
            { ctx: Context ->
                val textView = TextView(ctx)
                // Font size is set in SP, so the view follows the system font scale the same way
                // Compose text does.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
                // SemiBold and Bold get their own font files, and every other weight, including
                // none, uses the regular face.
                textView.typeface =
                    ResourcesCompat.getFont(
                        ctx,
                        when (style.fontWeight) {
                            FontWeight.SemiBold -> R.font.proximanova_semibold
                            FontWeight.Bold -> R.font.proximanova_bold
                            else -> R.font.proximanova_regular
                        }
                    )
                // TextView.setLineHeight only exists from API 28, and the -1 or zero result from
                // the conversion above skips it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lineHeight > 0) {
                    textView.lineHeight = lineHeight
                }
                // Removes the extra padding the view adds above and below the font by default.
                textView.includeFontPadding = false
                // Keeps the layout listener on the window's observer only while the view is attached.
                textView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // Removing the listener before adding it keeps it from being registered twice
                    // on the observer of the window just attached.
                    override fun onViewAttachedToWindow(v: View) {
                        globalLayoutListener.value?.let {
                            v.viewTreeObserver.removeOnGlobalLayoutListener(it)
                            v.viewTreeObserver.addOnGlobalLayoutListener(it)
                        }
                    }

                    // Unregisters the listener while the view is off-window. The next attach
                    // registers it again.
                    override fun onViewDetachedFromWindow(v: View) {
                        globalLayoutListener.value?.let { v.viewTreeObserver.removeOnGlobalLayoutListener(it) }
                    }
                })
                // Alignment is set only when textAlign is given, and Justify or any other value
                // falls back to start.
                params.textAlign?.let {
                    textView.textAlignment = when (params.textAlign) {
                        TextAlign.Left, TextAlign.Start -> View.TEXT_ALIGNMENT_TEXT_START
                        TextAlign.Right, TextAlign.End -> View.TEXT_ALIGNMENT_TEXT_END
                        TextAlign.Center -> View.TEXT_ALIGNMENT_CENTER
                        else -> View.TEXT_ALIGNMENT_TEXT_START
                    }
                }
                // Works with the maxLines set in update: text past the last allowed line is cut
                // with an ellipsis, and the layout listener detects that ellipsis.
                textView.ellipsize = TextUtils.TruncateAt.END
                textView
            }
        },
        modifier = modifier,
        update = remember(context, params, color) {
            { textView: TextView ->
                textView.text = MarkdownUtils.format(context, params.markdownText, params.enableDoubleNewLine)
                textView.setTextColor(color.toArgb())
                textView.maxLines = params.maxLines
                // The listener is removed when the callback is dropped, and added only when
                // none is registered yet.
                if (params.onGlobalLayout == null && globalLayoutListener.value != null) {
                    textView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener.value)
                    globalLayoutListener.value = null
                } else if (params.onGlobalLayout != null && globalLayoutListener.value == null) {
                    // Reports whether the last visible line got ellipsized
                    globalLayoutListener.value = ViewTreeObserver.OnGlobalLayoutListener {
                        val layout = textView.layout
                        val isEllipsis =
                            (layout?.getEllipsisCount((layout.lineCount - 1)) ?: 0) > 0
                        params.onGlobalLayout?.invoke(isEllipsis)
                    }
                    // Registers on the view's current observer. If the view later moves to another
                    // window, the attach-state listener registers it there.
                    textView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener.value)
                }
            }
        }
    )
}

private const val exampleMarkdownText =
    "normal" +
        "\\n\\n" +
        "_Italic_" +
        "\\n\\n" +
        "**bold**" +
        "\\n\\n" +
        "_Italic2_" +
        "\\n\\n" +
        "~strikethrough~" +
        "\\n\\n" +
        "~~strikethrough by double tilde~~" +
        "\\n\\n" +
        "*   _~**boldItalicAndStrikethrough**~_\u0020\u0020" +
        "\\n" +
        "    _~text one~_" +
        "\\n" +
        "*   _~text two~_" +
        "\\n\\n" +
        "1.  _**text three**_\u0020\u0020" +
        "\\n" +
        "    text four" +
        "\\n" +
        "2.  _text five_" +
        "\\n\\n" +
        "Example text" +
        "\\n\\n" +
        "*   text six" +
        "\\n" +
        "*   **text seven**" +
        "\\n" +
        "*   text eight" +
        "\\n\\n" +
        "Direct links are not clickable: https://www.google.com/" +
        "\\n\\n" +
        "Links are not clickable as well: [click me!](https://www.example.com)" +
        "\\n\\n" +
        "\\\\<b>HTML is not parsed, only Markdown is\\\\</b>" +
        "\\n\\n" +
        "Images are not loaded and completely cut off from the text: ![hehe](https://assets.example/editor.md/examples/images/4.jpg)"

@Composable
@Preview
private fun MarkdownTextPreview() {
    MarkdownText(
        params = MarkdownTextParams(
            markdownText = exampleMarkdownText,
            color = QuameraColor.ContentPrimary,
            style = QuameraTextStyle.ParagraphM
        ),
        modifier = Modifier
            .padding(16.dp)
    )
}

@Composable
@Preview
private fun CleanupMarkdownPreview() {
    val context = LocalContext.current
    val modifier = Modifier
        .padding(16.dp)
    // Shows the same sample after cleanupMarkdown as plain Compose text, so it can be compared
    // with the formatted preview above.
    Text(
        modifier = modifier,
        text = MarkdownUtils.cleanupMarkdown(context, exampleMarkdownText),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.paragraphM
    )
}
