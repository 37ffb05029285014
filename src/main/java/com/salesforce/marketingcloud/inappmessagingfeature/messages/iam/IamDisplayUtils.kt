/*
 * Holds stateless helpers that turn InAppMessage alignment values into Android gravity flags,
 * parse color strings with a resource fallback, style TextViews and build rounded rectangle
 * backgrounds with a border.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.annotation.ColorInt

import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage

internal object IamDisplayUtils {

    @JvmStatic
    fun alignmentToGravity(alignment: InAppMessage.Alignment?): Int = when (alignment) {
        InAppMessage.Alignment.beginning, null -> Gravity.START
        InAppMessage.Alignment.center -> Gravity.CENTER
        InAppMessage.Alignment.end -> Gravity.END
    }

    @JvmStatic
    fun textAlignmentToGravity(alignment: InAppMessage.TextAlignment?): Int = when (alignment) {
        InAppMessage.TextAlignment.beginning -> Gravity.START or Gravity.CENTER_VERTICAL
        InAppMessage.TextAlignment.center, null -> Gravity.CENTER
        InAppMessage.TextAlignment.end -> Gravity.END or Gravity.CENTER_VERTICAL
    }

    @JvmStatic
    fun parseColor(context: Context, color: String?, defaultColor: Int): Int {
        try {
            // A "0x" prefix is rewritten to "#", so "0xFF0000" becomes "#FF0000"; a null color
            // returns the default color directly without parsing.
            return Color.parseColor(color?.replace("0x", "#") ?: return context.resources.getColor(defaultColor, null))
        } catch (e: Exception) {
            // Any string that Color.parseColor rejects also falls back to the resource default.
            return context.resources.getColor(defaultColor, null)
        }
    }

    @JvmStatic
    fun applyTextSettings(textView: TextView, text: String?, @ColorInt color: Int, textSize: Float, layoutAlignment: Int) {
        textView.text = text
        textView.setTextColor(color)
        // The size is applied in raw pixels, so callers must pass values that are already scaled
        // for the display.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.gravity = layoutAlignment
    }

    @JvmStatic
    fun generateDrawable(@ColorInt backgroundColor: Int, cornersRadius: Float, @ColorInt borderColor: Int, borderStroke: Float): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornersRadius
            setColor(backgroundColor)
            // The stroke width is truncated to whole pixels, so 2.7 becomes 2 and anything below 1
            // gives no visible border.
            setStroke(borderStroke.toInt(), borderColor)
        }

    @Suppress("MagicNumber")
    const val SHADOW_SOFTENING_FACTOR = 0.75F
}
