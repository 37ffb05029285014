/*
 * Installs window-inset and inset-animation callbacks that keep survey views clear of system bars,
 * display cutouts and the keyboard. Cards get a top margin and root views get side and bottom
 * padding. In portrait, a content wrapper also gets a bottom margin sized to the keyboard. When
 * buttons are kept above the keyboard in portrait, the padding leaves out the keyboard inset and
 * the margin lifts the content instead, so the two are not added together. Every listener returns
 * the insets unconsumed, so child views still receive them.
 */
package com.talsano.surveys.utils

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.cardview.widget.CardView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.talsano.surveys.R

object TalsanoViewUtils {
    fun applySafeCardMargins(cardView: CardView, isDialog: Boolean) {
        // Runs on every inset dispatch, so the margin follows keyboard, rotation and cutout
        // changes.
        ViewCompat.setOnApplyWindowInsetsListener(cardView) { v: View, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.ime()
            )

            val params = v.layoutParams as MarginLayoutParams
            val dialogTopSpace = if (isDialog) {
                v.resources.getDimensionPixelSize(R.dimen.talsano_micro_survey_dialog_top_space)
            } else {
                0
            }
            // Dialogs sit a fixed extra distance below the top inset.
            val topMargin = insets.top + dialogTopSpace
            // Only the top margin is replaced; the other three are kept.
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)

            // Reassigning the params requests a layout pass, so the new margin takes effect.
            v.layoutParams = params
            windowInsets
        }
    }

    /**
     * The keyboard inset is padded in landscape, and in portrait when the bottom buttons are not
     * kept above the keyboard (keepButtonsAboveKeyboard returns false).
     */
    fun applySafeContentPaddings(rootView: View, keepButtonsAboveKeyboard: () -> Boolean = { true }) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, windowInsets: WindowInsetsCompat ->
            val inset =
                if (ScreenUtils.isLandscapeOrientation(v.resources) || !keepButtonsAboveKeyboard()) {
                    windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or
                                WindowInsetsCompat.Type.displayCutout() or
                                WindowInsetsCompat.Type.ime()
                    )
                } else {
                    windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or
                                WindowInsetsCompat.Type.displayCutout()
                    )
                }

            // This extra padding is added on both sides, beyond the horizontal insets.
            val extraHorizontalPadding =
                v.resources.getDimensionPixelSize(R.dimen.talsano_horizontal_insets_extra_padding)
            val paddingLeft = inset.left + extraHorizontalPadding
            val paddingBottom = inset.bottom
            val paddingRight = inset.right + extraHorizontalPadding

            // The top padding stays as the view already has it; the top inset is not applied here.
            v.setPadding(
                paddingLeft,
                v.paddingTop,
                paddingRight,
                paddingBottom
            )

            windowInsets
        }
    }

    fun observeShowKeyboardAnimationEnd(rootView: View, onAnimationEnd: () -> Unit) {
        ViewCompat.setWindowInsetsAnimationCallback(
            rootView,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                // Insets pass through unchanged while the animation runs; only its end matters.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat = insets

                // Notifies only once the keyboard has finished showing
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    // Reads the root insets after the animation ends, so a hide animation leaves
                    // this false.
                    val isKeyboardVisible = ViewCompat.getRootWindowInsets(rootView)
                        ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                    if (isKeyboardVisible) {
                        onAnimationEnd()
                    }
                }
            }
        )
    }

    fun applyKeyboardMargin(
        contentWrapper: View,
        bottomViews: List<View>,
        keepButtonsAboveKeyboard: () -> Boolean = { true },
    ) {
        // In landscape no margin listener is installed; there, applySafeContentPaddings includes
        // the keyboard inset in its padding instead.
        if (ScreenUtils.isLandscapeOrientation(contentWrapper.resources)) {
            return
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            contentWrapper,
            BottomMarginKeyboardInsetsListener(contentWrapper, bottomViews, keepButtonsAboveKeyboard)
        )
    }

    /**
     * Sets the wrapper's bottom margin to the part of the keyboard height that the bottom views do
     * not already cover.
     */
    private class BottomMarginKeyboardInsetsListener(
        private val contentWrapper: View,
        private val bottomViews: List<View>,
        private val keepButtonsAboveKeyboard: () -> Boolean,
    ) : OnApplyWindowInsetsListener {

        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val targetMargin = getTargetMargin(insets)
            val params = contentWrapper.layoutParams as MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, targetMargin)
            contentWrapper.layoutParams = params

            return insets
        }

        private fun getTargetMargin(insets: WindowInsetsCompat): Int {
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // With no keyboard, or when the buttons are not kept above it, the margin goes back to
            // 0, clearing any earlier one.
            if (imeBottom == 0 || !keepButtonsAboveKeyboard()) {
                return 0
            }

            val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Subtracting the system bars' bottom inset from the IME inset gives the keyboard
            // height. For example, with ime 900 and bars 48 the keyboard is 852. Bottom views of
            // 100 and 52 sum to 152, so the margin is 700.
            val keyboardHeight = imeBottom - systemBarsBottom
            val bottomViewHeight = bottomViews.sumOf { it.height }
            // Bottom views as tall as the keyboard, or taller, need no margin.
            if (bottomViewHeight >= keyboardHeight) {
                return 0
            }

            return keyboardHeight - bottomViewHeight
        }
    }
}
