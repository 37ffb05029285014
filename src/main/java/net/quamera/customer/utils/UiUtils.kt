/*
 * Shared Android UI helpers that convert integers to pixels, set or clear the light status and
 * navigation bar flags on an activity's decor view, read screen and view geometry, detect
 * ellipsized text, adjust margins and strike-through, copy text to the clipboard and show styled
 * toasts. Every toast goes through showToast, which checks whether it runs on the main looper and
 * otherwise hands the work to QuameraHandler. showToastInternal then inflates a custom layout,
 * picks a background from ToastType and shows it near the top of the screen.
 * showToastFromException turns a BaseResponse's exception into an error toast. The object keeps no
 * state between calls.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.MainThread

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object UiUtils {

    /**
     * Chooses the toast background in showToastInternal, where ERROR is matched only by the else
     * branch.
     */
    private enum class ToastType {
        SUCCESS, ERROR, WARNING, INFO
    }

    /**
     * Convert integer to dimension value in pixels for the current device.
     */
    @JvmStatic
    fun Int.toPx(resourcesResolver: ResourcesResolver): Int {
        // The product is truncated toward zero, so 10 at a density of 2.75 gives 27, not 28.
        return (this * resourcesResolver.getScreenDensity()).toInt()
    }

    @JvmStatic
    fun clearLightNavigationBar(activity: Activity) {
        // OR-ing the flag leaves the value unchanged only when the bit is already set, so the AND
        // with the inverted mask runs only then and clears just that one bit.
        if ((activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) == activity.window.decorView.systemUiVisibility) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    @JvmStatic
    fun clearLightStatusBar(activity: Activity) {
        // Same check as the navigation-bar case, so the decor view is written only when the light
        // status bar bit is currently set.
        if ((activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == activity.window.decorView.systemUiVisibility) {
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun copyToClipboard(context: Context, copyText: String?, label: String = "label", successText: String = context.getString(R.string.copied)) {
        // If the service lookup returns null, nothing is copied and no success toast appears.
        context.getSystemService(Context.CLIPBOARD_SERVICE)?.let {
            val clipboard = it as ClipboardManager
            val clip = ClipData.newPlainText(label, copyText)
            clipboard.setPrimaryClip(clip)

            // Show a toast indicating success
            showSuccessToast(context = context, text = successText)
        }
    }

    /**
     * Returns null for zero or negative codes so callers can leave out the extra line; for 404 it
     * gives the connection_response_code string, a space and 404.
     */
    private fun getResponseCodeText(context: Context, responseCode: Int) =
        if (responseCode <= 0) {
            null
        } else {
            context.getString(R.string.connection_response_code) + " " + responseCode
        }

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The platform's status_bar_height dimension is looked up by name; an id of 0 means it was
        // not found, and the method then reports 0.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    @JvmStatic
    fun getViewLocationOnScreen(view: View): Rect {
        val screenLocation = intArrayOf(0, 0)
        view.getLocationOnScreen(screenLocation)
        // Built from the top-left screen position plus the view's current size, so a view that has
        // not been laid out yet yields a zero-size Rect.
        return Rect(screenLocation[0], screenLocation[1], screenLocation[0] + view.width, screenLocation[1] + view.height)
    }

    @JvmStatic
    fun getViewYOnScreen(view: View?): Float {
        view ?: return 0f
        // Starts from view.y, which includes the view's translationY, then adds the top of each
        // View ancestor until the parent is no longer a View; ancestors' translation and scroll
        // offsets are not counted.
        var y: Float = view.y
        var parent = view.parent
        while (parent is View) {
            y += parent.top
            parent = parent.parent
        }
        return y
    }

    @JvmStatic
    fun isTextEllipsized(view: TextView, text: String?): Boolean {
        return if (text.isNullOrEmpty()) {
            false
        } else {
            // Compares the laid-out text with the expected text; when there is no layout yet, the
            // left side is null, so any non-empty text counts as ellipsized.
            view.layout?.text?.toString() != text
        }
    }

    @JvmStatic
    fun isTextViewEllipsized(textView: TextView): Boolean {
        return textView.layout?.run {
            val lines = lineCount
            if (lines <= 0) {
                false
            } else {
                // Only the last line's ellipsis count is checked; a missing layout or a layout
                // with zero lines gives false.
                getEllipsisCount(lines - 1) > 0
            }
        } ?: false
    }

    @JvmStatic
    fun removeStrikeThru(textView: TextView) {
        // Clears only the strike-through bit and keeps the other paint flags.
        textView.paintFlags = textView.paintFlags.and(Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }

    @JvmStatic
    fun setLightNavigationBar(activity: Activity) {
        val currentSystemUi = activity.window.decorView.systemUiVisibility
        currentSystemUi.or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).let {
            // The decor view is written only when the flag was not already set, which skips
            // needless updates.
            if (it != currentSystemUi) {
                activity.window.decorView.systemUiVisibility = it
            }
        }
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        val currentSystemUi = activity.window.decorView.systemUiVisibility
        currentSystemUi.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).let {
            if (it != currentSystemUi) {
                // Same idempotent check as setLightNavigationBar, recomputing the OR rather than
                // reusing it.
                activity.window.decorView.systemUiVisibility = currentSystemUi.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
    }

    @JvmStatic
    fun setMarginBottom(view: View, marginResId: Int, extraMargin: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // A resource id of 0 means no dimension, so only extraMargin in pixels is used; for
            // example, 0 and 8 give an 8px bottom margin. Views whose params are not
            // MarginLayoutParams are left unchanged.
            it.bottomMargin = (if (marginResId == 0) {
                0
            } else {
                view.resources.getDimensionPixelOffset(marginResId)
            }) + extraMargin
        }
    }

    @JvmStatic
    fun setMarginTop(view: View, marginResId: Int, extraMargin: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Same rule as setMarginBottom, applied to the top margin.
            it.topMargin = (if (marginResId == 0) {
                0
            } else {
                view.resources.getDimensionPixelOffset(marginResId)
            }) + extraMargin
        }
    }

    @JvmStatic
    fun setStrikeThru(textView: TextView) {
        textView.paintFlags = textView.paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    @MainThread
    @JvmStatic
    fun setViewVisibility(view: View, visibility: Int) {
        // Skips the assignment when the visibility already matches.
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    @JvmStatic
    fun showErrorToast(context: Context, text: String?) {
        showToast(context = context, toastType = ToastType.ERROR, text = text)
    }

    @JvmStatic
    fun showInfoToast(context: Context, text: String?) {
        showToast(context = context, toastType = ToastType.INFO, text = text)
    }

    @JvmStatic
    fun showErrorToast(context: Context, resId: Int) {
        showToast(context = context, toastType = ToastType.ERROR, resId = resId)
    }

    @JvmStatic
    fun showInfoToast(context: Context, resId: Int) {
        showToast(context = context, toastType = ToastType.INFO, resId = resId)
    }

    @JvmStatic
    fun showSuccessToast(context: Context, resId: Int) {
        showToast(context = context, toastType = ToastType.SUCCESS, resId = resId)
    }

    @JvmStatic
    fun showSuccessToast(context: Context, text: String?) {
        showToast(context = context, toastType = ToastType.SUCCESS, text = text)
    }

    @JvmStatic
    fun showWarningToast(context: Context, resId: Int) {
        showToast(context = context, toastType = ToastType.WARNING, resId = resId)
    }

    @JvmStatic
    fun showWarningToast(context: Context, text: String?) {
        showToast(context = context, toastType = ToastType.WARNING, text = text)
    }

    private fun showToast(context: Context, toastType: ToastType, resId: Int? = null, text: String? = null, extraText: String? = null) {
        // On the main looper the toast is built at once; otherwise the call returns before the
        // toast is built.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastInternal(context = context, toastType = toastType, resId = resId, text = text, extraText = extraText)
        } else {
            // Toasts must be shown from the main thread
            QuameraHandler().postDelayedAction(0) { showToastInternal(context = context, toastType = toastType, resId = resId, text = text, extraText = extraText) }
        }
    }

    /**
     * An empty joined error string shows no toast at all.
     */
    private fun showToastFromErrors(context: Context, errors: List<Error>) {
        ErrorsUtils.getErrorsAsString(errors).let {
            if (it.isNotEmpty()) {
                showErrorToast(context = context, text = it)
            }
        }
    }

    @JvmStatic
    fun showToastFromException(context: Context, response: BaseResponse?) {
        // A null response, or one without an exception, shows nothing.
        if (response != null && response.hasException()) {
            when (response.exception) {
                is RequestConnectionException -> {
                    (response.exception as RequestConnectionException).errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                        val isAccessTokenNeeded = errors.none { (it.field == "access_token") }
                        if (isAccessTokenNeeded) {
                            showToastFromErrors(context = context, errors = errors)
                        }
                    } ?: run {
                        showToast(context = context, toastType = ToastType.ERROR, text = context.getString(R.string.no_connection_title), extraText = getResponseCodeText(context, response.httpStatusCode))
                    }
                }
                else -> {
                    // The status text and a space come before the exception class name; for
                    // example, 500 with java.io.IOException gives the response-code label, 500,
                    // then java.io.IOException. A code of 0 leaves just the class name.
                    val extras = (getResponseCodeText(context, response.httpStatusCode) ?: "").let {
                        if (it.isNotEmpty()) "$it " else it
                    } + response.exception?.javaClass?.name
                    showToast(context = context, toastType = ToastType.ERROR, text = context.getString(R.string.no_connection_title), extraText = extras)
                }
            }
        }
    }

    private fun showToastInternal(context: Context, toastType: ToastType, resId: Int? = null, text: String? = null, extraText: String? = null) {
        // Inflated with no parent, so the root's layout params from XML are not applied.
        val toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
        val layout = toastView.findViewById<View>(R.id.layout)
        val message = toastView.findViewById<TextView>(R.id.message)
        val extra = toastView.findViewById<TextView>(R.id.extra)
        layout.setBackgroundResource(
            when (toastType) {
                ToastType.SUCCESS -> R.drawable.success_toast_background
                ToastType.INFO -> R.drawable.info_toast_background
                ToastType.WARNING -> R.drawable.warning_toast_background
                else -> R.drawable.error_toast_background
            }
        )
        // resId takes priority over text. A null or empty text with no resId returns early, so no
        // toast is shown and extraText is ignored.
        message.text = when {
            resId != null -> {
                ContextUtils.fromHtml(context.getString(resId))
            }
            text.isNullOrEmpty() -> {
                return
            }
            else -> {
                ContextUtils.fromHtml(text)
            }
        }
        // The extra line keeps its visibility from the layout unless extraText is non-empty, in
        // which case it is shown as HTML.
        extraText.takeIf { it?.isNotEmpty() == true }?.let {
            extra.visibility = View.VISIBLE
            extra.text = ContextUtils.fromHtml(it)
        }
        Toast(context).let {
            it.view = toastView
            it.duration = Toast.LENGTH_LONG
            // Pinned to the top and stretched across the width, offset downward by the offset_36dp
            // dimension.
            it.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, context.resources.getDimensionPixelSize(R.dimen.offset_36dp))
            it.show()
        }
    }
}
