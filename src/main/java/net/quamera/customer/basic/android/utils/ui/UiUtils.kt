/*
 * Gathers static Android view helpers: screen and view measurements, light status and navigation
 * bar flags, clipboard copy, margins, strike-through and styled toasts. Every toast entry point
 * ends in showToast, which hops to the main thread when needed and then calls showToastInternal.
 * That method inflates a custom layout and picks its background from ToastType.
 * showToastFromException turns a BaseResponse failure into such an error toast, using the
 * connection errors when present and the HTTP code and exception class otherwise.
 */
package net.quamera.customer.basic.android.utils.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.core.view.WindowInsetsControllerCompat
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.utils.ErrorsUtils

object UiUtils {

	/**
	 * @return width of the screen in pixels
	 */
	@JvmStatic
	fun getScreenWidth(context: Context): Int {
		// The value comes from the context's display metrics, so it follows whatever configuration
		// that context carries.
		return context.resources.displayMetrics.widthPixels
	}

	/**
	 * @return height of the screen in pixels
	 */
	@JvmStatic
	fun getScreenHeight(context: Context): Int {
		return context.resources.displayMetrics.heightPixels
	}

	/**
	 * Sets visibility of given view only if visibility is different
	 *
	 * Parameter visibility is one of [View.VISIBLE], [View.INVISIBLE] or [View.GONE] values.
	 */
	@Deprecated("Do not use it")
	@JvmStatic
	fun setViewVisibility(view: View, visibility: Int) {
		// Writing only on change avoids needless visibility updates when the value is already set.
		if (view.visibility != visibility) {
			view.visibility = visibility
		}
	}

	/**
	 * Displays toast from the exception
	 */
	@JvmStatic
	fun showToastFromException(context: Context, response: BaseResponse?) {
		// A null response or one without an exception shows nothing.
		if (response == null || !response.hasException()) {
			return
		}
		val exception = response.exception
		if (exception is RequestConnectionException) {
			val errors = exception.errors
			if (errors != null && errors.isNotEmpty()) {
				// should not display toast with error if it's concerning access token error
				if (errors.any { it.field == "access_token" }) {
					return
				}
				showToastFromErrors(context, errors)
			} else {
				// With no error list, the toast gives the generic title plus the status code line,
				// which getResponseCodeText omits when the code is zero or negative.
				showToast(
					context = context,
					toastType = ToastType.ERROR,
					resId = null,
					text = context.getString(R.string.no_connection_title),
					extraText = getResponseCodeText(context, response.httpStatusCode)
				)
			}
		} else {
			// For example, status 500 gives "<label> 500 " plus the exception's class name, while
			// status 0 gives the class name alone, since the space is only added after a non-empty
			// code text.
			val responseCodeText = getResponseCodeText(context, response.httpStatusCode) ?: ""
			val spaceText = if (responseCodeText.isNotEmpty()) " " else ""
			val extraText = responseCodeText + spaceText + exception?.javaClass?.name
			showToast(
				context = context,
				toastType = ToastType.ERROR,
				resId = null,
				text = context.getString(R.string.no_connection_title),
				extraText = extraText
			)
		}
	}

	private fun getResponseCodeText(context: Context, responseCode: Int): String? {
		// Only positive codes are shown; zero or negative returns null so callers can drop the
		// line.
		return if (responseCode > 0) {
			"${context.getString(R.string.connection_response_code)} $responseCode"
		} else {
			null
		}
	}

	/**
	 * Displays toast with errors
	 */
	private fun showToastFromErrors(context: Context, errors: List<Error>) {
		val toastMessage = ErrorsUtils.getErrorsAsString(errors)
		// ErrorsUtils may return an empty string, in which case no toast appears.
		if (toastMessage.isNotEmpty()) {
			showErrorToast(context, toastMessage)
		}
	}

	/**
	 * Displays success toast for the given text
	 */
	@JvmStatic
	fun showSuccessToast(context: Context, text: String?) {
		showToast(context, ToastType.SUCCESS, text = text)
	}

	/**
	 * Displays success toast for the given text resource
	 */
	@JvmStatic
	fun showSuccessToast(context: Context, resId: Int) {
		showToast(context, ToastType.SUCCESS, resId = resId)
	}

	/**
	 * Displays error toast for the given text
	 */
	@JvmStatic
	fun showErrorToast(context: Context, text: String?) {
		showToast(context, ToastType.ERROR, text = text)
	}

	/**
	 * Displays error toast for the given text resource
	 */
	@JvmStatic
	fun showErrorToast(context: Context, resId: Int) {
		showToast(context, ToastType.ERROR, resId = resId)
	}

	/**
	 * Displays warning toast for the given text
	 */
	@JvmStatic
	fun showWarningToast(context: Context, text: String?) {
		showToast(context, ToastType.WARNING, text = text)
	}

	/**
	 * Displays warning toast for the given text resource
	 */
	@JvmStatic
	fun showWarningToast(context: Context, resId: Int) {
		showToast(context, ToastType.WARNING, resId = resId)
	}

	/**
	 * Displays info toast for the given text
	 */
	@JvmStatic
	fun showInfoToast(context: Context, text: String?) {
		showToast(context, ToastType.INFO, text = text)
	}

	/**
	 * Displays info toast for the given text resource
	 */
	@JvmStatic
	fun showInfoToast(context: Context, resId: Int) {
		showToast(context, ToastType.INFO, resId = resId)
	}

	private fun showToast(
		context: Context,
		toastType: ToastType,
		resId: Int? = null,
		text: String? = null,
		extraText: String? = null
	) {
		// On the main thread the toast is built at once; on any other thread it is handed to
		// QuameraHandler with a zero delay instead.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showToastInternal(context, toastType, resId, text, extraText)
		} else {
			// Need to call toast from main thread
			QuameraHandler().postDelayedAction(0) {
				showToastInternal(context, toastType, resId, text, extraText)
			}
		}
	}

	private fun showToastInternal(
		context: Context,
		toastType: ToastType,
		resId: Int? = null,
		text: String? = null,
		extraText: String? = null
	) {
		val layoutInflater = LayoutInflater.from(context)
		val toastView = layoutInflater.inflate(R.layout.view_toast, null)
		val toastLayout = toastView.findViewById<View>(R.id.layout)
		val toastMessage = toastView.findViewById<TextView>(R.id.message)
		val toastExtra = toastView.findViewById<TextView>(R.id.extra)
		// The when covers all four ToastType values, so adding a value makes this expression fail
		// to compile until a background is chosen.
		val backgroundResId = when (toastType) {
			ToastType.SUCCESS -> R.drawable.success_toast_background
			ToastType.WARNING -> R.drawable.warning_toast_background
			ToastType.INFO -> R.drawable.info_toast_background
			ToastType.ERROR -> R.drawable.error_toast_background
		}
		toastLayout.setBackgroundResource(backgroundResId)
		// A resource id wins over text; when neither is usable the method returns before any Toast
		// is created, so nothing is shown.
		if (resId != null) {
			toastMessage.text = ContextUtils.fromHtml(context.getString(resId))
		} else if (text != null && text.isNotEmpty()) {
			toastMessage.text = ContextUtils.fromHtml(text)
		} else {
			return
		}
		// The extra line is only made visible when it has text; otherwise it keeps the visibility
		// given in the layout.
		if (extraText != null && extraText.isNotEmpty()) {
			toastExtra.visibility = View.VISIBLE
			toastExtra.text = ContextUtils.fromHtml(extraText)
		}
		val toast = Toast(context)
		toast.view = toastView
		toast.duration = Toast.LENGTH_LONG
		// Pinned to the top and stretched across the width, pushed down by the toast_top_margin
		// dimension in pixels.
		toast.setGravity(
			Gravity.TOP or Gravity.FILL_HORIZONTAL,
			0, context.resources.getDimensionPixelSize(R.dimen.toast_top_margin)
		)
		toast.show()
	}

	/**
	 * Returns location of the given view on the screen
	 */
	@JvmStatic
	fun getViewLocationOnScreen(view: View): Rect {
		// For example, a 50x30 view whose top-left is at (20, 100) on screen gives Rect(20, 100,
		// 70, 130).
		val location = IntArray(2)
		view.getLocationOnScreen(location)
		val left = location[0]
		val top = location[1]
		val right = left + view.width
		val bottom = top + view.height
		return Rect(left, top, right, bottom)
	}

	/**
	 * Returns Y of the given view increased by the top of each of its parent views
	 */
	@JvmStatic
	fun getViewYOnScreen(view: View?): Float {
		// A null view counts as Y 0.
		if (view == null) {
			return 0f
		}
		var targetView = view
		// The start uses y, which includes translationY, while each parent only adds its top,
		// which leaves out its translation and scroll.
		var yOnScreen = targetView.y
		var parent = targetView.parent
		// The walk stops at the first parent that is not a View, so a view at y 10 inside a parent
		// at top 50 inside a root at top 0 gives 60.
		while (parent is View) {
			targetView = parent
			yOnScreen += targetView.top
			parent = targetView.parent
		}
		return yOnScreen
	}

	@JvmStatic
	fun getStatusBarHeight(context: Context): Int {
		// Looks up the platform's status_bar_height dimension by name; a zero id means it was not
		// found, so 0 is returned.
		val statusBarHeightResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
		return if (statusBarHeightResId > 0) {
			context.resources.getDimensionPixelSize(statusBarHeightResId)
		} else {
			0
		}
	}

	@JvmStatic
	fun isTextEllipsized(view: TextView, text: String?): Boolean {
		// True when the text the layout holds differs from the given text; with no layout yet, any
		// non-empty text counts as ellipsized.
		return !text.isNullOrEmpty() && view.layout?.text?.toString() != text
	}

	@JvmStatic
	fun isTextViewEllipsized(textView: TextView): Boolean {
		// Only the last line is checked for an ellipsis; no layout or no lines gives false.
		return textView.layout != null && textView.layout.lineCount > 0 && textView.layout.getEllipsisCount(textView.layout.lineCount - 1) > 0
	}

	@JvmStatic
	fun setLightStatusBar(activity: BasicActivity) {
		val window = activity.window
		if (window != null) {
			// From Android R on, the insets controller sets dark status bar icons on a later pass
			// of the decor view's queue; older versions OR in the light flag and write it back
			// only if it was not set already.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				ExceptionUtils.runSafeWithCrashRecording {
					window.decorView.post {
						WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true)
					}
				}
			} else {
				val oldFlags = window.decorView.systemUiVisibility
				var newFlags = oldFlags
				newFlags = newFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
				if (newFlags != oldFlags) {
					window.decorView.systemUiVisibility = newFlags
				}
			}
		}
	}

	@JvmStatic
	fun clearLightStatusBar(activity: BasicActivity) {
		val window = activity.window
		if (window != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				ExceptionUtils.runSafeWithCrashRecording {
					window.decorView.post {
						WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)
					}
				}
			} else {
				val oldFlags = window.decorView.systemUiVisibility
				var newFlags = oldFlags
				newFlags = newFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
				// Equality here means the flag was already set, so only then is it masked off and
				// written; an unset flag leaves the decor view untouched.
				if (newFlags == oldFlags) {
					newFlags = newFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
					window.decorView.systemUiVisibility = newFlags
				}
			}
		}
	}

	@JvmStatic
	fun setLightNavigationBar(activity: Activity) {
		val window = activity.window
		if (window != null) {
			// Unlike the status bar methods, there is no version branch: the system UI flag is
			// always used.
			val oldFlags = window.decorView.systemUiVisibility
			var newFlags = oldFlags
			newFlags = newFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
			if (newFlags != oldFlags) {
				@Suppress("DEPRECATION")
				window.decorView.systemUiVisibility = newFlags
			}
		}
	}

	@JvmStatic
	fun clearLightNavigationBar(activity: Activity) {
		val window = activity.window
		if (window != null) {
			val oldFlags = window.decorView.systemUiVisibility
			var newFlags = oldFlags
			newFlags = newFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
			// Same test as clearLightStatusBar: the bit is cleared only when it was set, other
			// flags stay as they were.
			if (newFlags == oldFlags) {
				newFlags = newFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
				@Suppress("DEPRECATION")
				window.decorView.systemUiVisibility = newFlags
			}
		}
	}

	@JvmStatic
	@JvmOverloads
	fun copyToClipboard(context: Context, copyText: String?, label: String = "label", successText: String = context.getString(R.string.copied)) {
		val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
		if (clipboard != null) {
			val clip = ClipData.newPlainText(label, copyText)
			clipboard.setPrimaryClip(clip)
			showSuccessToast(context, successText)
		}
	}

	@JvmStatic
	fun setMarginTop(view: View, @DimenRes marginResId: Int, extraMargin: Int) {
		// Views whose layout params carry no margins are left unchanged.
		val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
		// A resource id of 0 means no base dimension, so only extraMargin is used; for example a
		// 16px dimension plus 8 gives a top margin of 24.
		lp?.topMargin = (if (marginResId == 0) 0
		else view.resources.getDimensionPixelOffset(marginResId)) + extraMargin
	}

	@JvmStatic
	fun setMarginBottom(view: View, @DimenRes marginResId: Int, extraMargin: Int) {
		val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
		lp?.bottomMargin = (if (marginResId == 0) 0
		else view.resources.getDimensionPixelOffset(marginResId)) + extraMargin
	}

	@JvmStatic
	fun setStrikeThru(textView: TextView) {
		// Only the strike-through bit is set; the other paint flags are kept.
		textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
	}

	@JvmStatic
	fun removeStrikeThru(textView: TextView) {
		// Masks off just the strike-through bit, leaving other paint flags as they were.
		textView.paintFlags = textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
	}

	@JvmStatic
	fun Int.toPx(resourcesResolver: BasicResourcesResolver) = (this * resourcesResolver.getScreenDensity()).toInt()

	/**
	 * Picks the toast background in showToastInternal; the public show methods each fix one value.
	 */
	private enum class ToastType {
		SUCCESS, ERROR, WARNING, INFO
	}

}
