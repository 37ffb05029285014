/*
 * Shows or hides the soft keyboard for a view through the system input method service; if that
 * service is unavailable, the keyboard call is skipped.
 */
package net.quamera.common.ui.utils

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

object LegacyViewUtils {

    @JvmStatic
    fun showSoftKeyboard(view: View) {
        // Focus is requested first so that the keyboard opens for this view.
        view.requestFocus()
        view.context
            .getSystemService<InputMethodManager>()
            ?.showSoftInput(view, 0)
    }

    @JvmStatic
    @JvmOverloads
    fun hideSoftKeyboard(view: View, withFocusClear: Boolean = true) {
        val imm = view.context
            .getSystemService<InputMethodManager>()
        imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        if (withFocusClear) {
            view.clearFocus()
        }
    }
}
