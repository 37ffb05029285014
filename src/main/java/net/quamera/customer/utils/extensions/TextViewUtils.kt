package net.quamera.customer.utils.extensions

import android.view.View
import android.widget.TextView

fun TextView.setTextAndVisibility(text: CharSequence?) {
    setText(text)
    // Null and empty text both hide the view and free its layout space.
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
    }
}

/**
 * [setTextAndVisibility] in the static form that Java and some Kotlin callers use.
 */
object TextViewUtils {
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, text: CharSequence?) = textView.setTextAndVisibility(text)
}
