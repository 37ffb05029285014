/*
 * Inflates the view_toast layout, picks its background from the params type, renders the main and
 * optional extra text as legacy-mode HTML, and shows the view as a long toast pinned to the top.
 */
package net.quamera.shared.ui.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import net.quamera.shared.resources.text.asString
import net.quamera.shared.ui.R

fun showToast(
    context: Context,
    params: ToastParams,
) {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.view_toast, null)
    val snackbarView = view.findViewById<View>(R.id.layout)
    val messageView = view.findViewById<TextView>(R.id.message)
    val extraMessageView = view.findViewById<TextView>(R.id.extra)
    // The when is used as an expression, so it must cover every Type, and a new enum value won't
    // compile until it has a drawable here.
    snackbarView.setBackgroundResource(
        when (params.type) {
            ToastParams.Type.Success -> R.drawable.success_toast_background
            ToastParams.Type.Error -> R.drawable.error_toast_background
            ToastParams.Type.Warning -> R.drawable.warning_toast_background
            ToastParams.Type.Info -> R.drawable.info_toast_background
        },
    )

    messageView.text = HtmlCompat.fromHtml(
        params.text.asString(context),
        HtmlCompat.FROM_HTML_MODE_LEGACY,
    )

    // The extra text is set and shown only when extraText is non-null and its HTML result is
    // non-empty; otherwise the extra view keeps its layout visibility.
    params.extraText?.asString(context)?.let {
        HtmlCompat.fromHtml(
            it,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
    }?.run {
        if (isNotEmpty()) {
            extraMessageView.isVisible = true
            extraMessageView.text = this
        }
    }

    Toast(context).apply {
        this.view = view
        duration = Toast.LENGTH_LONG
        // FILL_HORIZONTAL stretches the toast across the width; the y offset is toast_top_margin
        // in pixels.
        setGravity(
            Gravity.FILL_HORIZONTAL or Gravity.TOP,
            0,
            context.resources.getDimensionPixelSize(R.dimen.toast_top_margin),
        )
    }.show()
}
