/*
 * Builds an annotated string whose whole text is one clickable link, underlined and drawn in the
 * given colour. The string is remembered and keyed on text and colour. The click handler is read
 * through updated state, so passing a new lambda runs the latest callback without rebuilding the
 * string.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

@Composable
fun buildClickableAnnotatedString(
    text: String,
    color: Color,
    onClick: () -> Unit,
): AnnotatedString {
    // The remembered string outlives recompositions, so the click must reach the latest callback.
    val currentOnClick by rememberUpdatedState(onClick)
    // Only text and colour are keys, so a changed onClick alone reuses the cached string; this
    // stays correct because the listener calls currentOnClick.
    return remember(text, color) {
        buildAnnotatedString {
            // The tag is the same constant on every call, so it cannot tell one link built here
            // from another.
            val linkTag = "clickable_link"
            withLink(
                LinkAnnotation.Clickable(
                    tag = linkTag,
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = color,
                            textDecoration = TextDecoration.Underline,
                        ),
                    ),
                    linkInteractionListener = { currentOnClick() },
                ),
            ) {
                // All of the text sits inside withLink, so every character is clickable; an empty
                // text gives a link that covers no characters.
                append(text)
            }
        }
    }
}
