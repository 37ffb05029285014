package net.quamera.customer.basic.android.utils.context

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.text.HtmlCompat

/**
 * Small helpers over resources and views used by the app's views and adapters.
 */
object ContextUtils {

    /**
     * Null text gives an empty result.
     */
    @JvmStatic
    fun fromHtml(text: String?): Spanned =
        HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * The padding is kept, since setting a background drawable may replace it with the
     * drawable's own.
     */
    @JvmStatic
    fun setBackgroundResource(view: View, @DrawableRes resId: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        view.setBackgroundResource(resId)
        view.setPadding(left, top, right, bottom)
    }

    @JvmStatic
    fun setTextAppearance(textView: TextView, context: Context, @StyleRes styleRes: Int) {
        textView.setTextAppearance(styleRes)
    }
}
