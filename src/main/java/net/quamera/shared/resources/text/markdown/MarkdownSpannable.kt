/*
 * Builds an Android Spanned from text tokens for TextViews, appending each token and then spanning
 * exactly the range it added. Each style is set as its own span over that range. A token with a
 * url also gets a ClickableSpan that calls onLinkClick, draws underlined and optionally recolors
 * the text.
 */
package net.quamera.shared.resources.text.markdown

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * Converts a list of text tokens to an Android [Spanned] for use with TextViews.
 *
 * @param linkColor         if non-null, overrides the default link color.
 * @param onLinkClick       callback for link clicks; defaults to no-op.
 */
fun List<TextToken>.toSpannableString(
    linkColor: Int? = null,
    onLinkClick: (url: String) -> Unit = {},
): Spanned = SpannableStringBuilder().apply {
    for (token in this@toSpannableString) {
        // start and end mark only the text just appended, so spans never cover earlier tokens.
        val start = length
        append(token.text)
        val end = length

        if (token.styles.contains(MarkdownStyle.BOLD)) {
            // Exclusive-exclusive flags keep text inserted at either edge later from joining the
            // span.
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (token.styles.contains(MarkdownStyle.ITALIC)) {
            // Bold and italic on one token give two separate StyleSpans, which render together as
            // bold italic.
            setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (token.styles.contains(MarkdownStyle.UNDERLINE)) {
            setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (token.styles.contains(MarkdownStyle.STRIKETHROUGH)) {
            setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Copied to a local val so the click lambda captures a non-null url.
        val linkUrl = token.url
        if (linkUrl != null) {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onLinkClick(linkUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The base call applies the default link color and underline; a non-null
                        // linkColor then replaces the color.
                        super.updateDrawState(ds)
                        if (linkColor != null) ds.color = linkColor
                        ds.isUnderlineText = true
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
