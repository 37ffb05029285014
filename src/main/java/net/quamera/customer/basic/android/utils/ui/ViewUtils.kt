package net.quamera.customer.basic.android.utils.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider

/**
 * Soft keyboard and small view helpers shared by activities, fragments and custom views.
 */
object ViewUtils {

    /**
     * Hides the keyboard for the focused view of the activity; with clearFocus the focus is
     * dropped too.
     */
    @JvmStatic
    @JvmOverloads
    fun hideSoftKeyboard(activity: Activity, clearFocus: Boolean = true) {
        val focusedView = activity.currentFocus ?: View(activity)
        hideSoftKeyboard(focusedView)
        if (clearFocus) {
            activity.currentFocus?.clearFocus()
        }
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the keyboard for the activity's focused view.
     */
    @JvmStatic
    fun showSoftKeyboard(activity: Activity) {
        activity.currentFocus?.let { showSoftKeyboard(activity, it) }
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    @JvmStatic
    fun showSoftKeyboard(context: Context, view: View) {
        view.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The application provides the resolvers, so any view of the app reaches the cache.
     */
    @JvmStatic
    fun getCacheResolver(view: View): BasicCacheResolver =
        (view.context.applicationContext as ResolversProvider).provideBasicCacheResolver()

    /**
     * Empty or null text hides the view; any other text is set and shown.
     */
    @JvmStatic
    fun setTextAndVisibility(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
