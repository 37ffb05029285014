/*
 * View helpers for clipping children to the background outline, reading dimensions in pixels, and
 * bringing a view or its focused child onto the screen. The focused-child scroll runs after the
 * keyboard show animation ends and is skipped when TalkBack is on.
 */
@file:JvmName("ViewExtensionsKt")

package com.talsano.surveys.utils.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes
import com.talsano.surveys.utils.AccessibilityUtils
import com.talsano.surveys.utils.TalsanoViewUtils

internal fun View.clipChildrenToBackground() {
    outlineProvider = ViewOutlineProvider.BACKGROUND
    clipToOutline = true
}

internal fun View.getDimensionPx(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

internal fun View.requestOnScreen(immediate: Boolean = false) {
    // Posted to the view's message queue, so the drawing rect is read later on the UI thread
    // rather than during this call.
    post {
        val r = Rect()
        getDrawingRect(r)
        requestRectangleOnScreen(r, immediate)
    }
}

internal fun View.setupScrollOnInputFocus() {
    TalsanoViewUtils.observeShowKeyboardAnimationEnd(this) {
        scrollToFocusedChildView()
    }
}

private fun View.scrollToFocusedChildView() {
    if (!AccessibilityUtils.isTalkbackEnabled(context)) {
        findFocus()?.requestOnScreen()
    }
}
