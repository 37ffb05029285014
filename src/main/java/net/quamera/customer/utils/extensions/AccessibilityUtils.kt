/*
 * Accessibility helpers: one makes screen readers announce a view's selected state, and the other
 * reports whether touch exploration is on.
 */
package net.quamera.customer.utils.extensions

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.setAccessibilitySelected(selected: Boolean) {
    // Replaces any delegate already on the view, and the value of selected is captured at call
    // time, so call this again whenever it changes.
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isSelected = selected
            }
        },
    )
}

fun Context.isScreenReaderEnabled(): Boolean {
    // runCatching turns a failure to get the service into null, which counts as disabled.
    val accessibilityManager = runCatching { getSystemService(AccessibilityManager::class.java) }.getOrNull()
    return accessibilityManager?.isTouchExplorationEnabled == true
}
