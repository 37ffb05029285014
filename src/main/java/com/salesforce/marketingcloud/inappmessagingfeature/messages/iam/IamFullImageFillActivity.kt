/*
 * Shows a full-screen image message edge to edge: before the base activity's onCreate runs, it
 * removes the title and lets the window extend past the system bars and into the cutout. Once the
 * layout exists, the system bars are hidden and the insets listener pads the message container so
 * content clears the display cutout.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.salesforce.marketingcloud.inappmessagingfeature.R

internal class IamFullImageFillActivity : IamFullscreenActivity(), OnApplyWindowInsetsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeatures()
        super.onCreate(savedInstanceState)
    }

    /**
     * Overrides the base activity's hook and replaces its inset handling with immersive mode; a
     * swipe brings the bars back temporarily.
     */
    override fun onAddWindowInsetListener(rootView: View, displayHandler: DisplayHandler) {
        with(WindowInsetsControllerCompat(window, rootView)) {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Padding is applied only when the activity is not finishing and a display cutout is
        // reported; otherwise the container keeps its layout padding.
        if (!isFinishing && insets.hasInsets()) {
            val cutout = insets.displayCutout
            cutout?.let {
                val minTopPadding =
                    resources.getDimensionPixelSize(R.dimen.mcsdk_iam_fif_content_padding_top)
                val topSafeInset = it.safeInsetTop
                // Each edge takes the larger of the safe inset and the minimum dimension; for
                // example, a top inset of 80 px against a minimum of 48 px gives 80, while an
                // inset of 20 px gives 48.
                val top = if (topSafeInset >= minTopPadding) {
                    topSafeInset
                } else {
                    minTopPadding
                }
                val minBottomPadding =
                    resources.getDimensionPixelSize(R.dimen.mcsdk_iam_fif_content_padding_bottom)
                val bottomSafeInset = cutout.safeInsetBottom
                val bottom = if (bottomSafeInset >= minBottomPadding) {
                    bottomSafeInset
                } else {
                    minBottomPadding
                }
                v.findViewById<View>(R.id.mcsdk_iam_container)
                    .setPadding(0, top, 0, bottom)
            }
        }
        // The insets are reported as consumed, so no child view receives them.
        return WindowInsetsCompat.CONSUMED
    }

    fun requestWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE) // this must be BEFORE super.onCreate() or it crashes!
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // DEFAULT mode is set explicitly on Android 9 and above, where the cutout mode
            // attribute exists.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
    }
}
