/*
 * Helpers for screen readers: detecting TalkBack, making a view a single focus stop, and delegates
 * that announce a view as a button, optionally with an expand or collapse action driven by a view
 * tag.
 */
package com.talsano.surveys.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object AccessibilityUtils {
    fun isTalkbackEnabled(context: Context): Boolean {
        // No accessibility service means no screen reader. Touch exploration must also be on, so
        // an enabled service alone doesn't count.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /**
     * Makes the view one stop for the screen reader, or lets it read the children when false.
     */
    fun setScreenReaderFocusAnchor(view: View, isAnchor: Boolean) {
        view.isFocusable = isAnchor
        // AUTO rather than NO, so the children stay readable.
        view.importantForAccessibility =
            if (isAnchor) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    /**
     * Only stores the state. ExpandableViewAccessibilityDelegate reads it when the node info is
     * next built.
     */
    fun setExpandedState(view: View, isExpanded: Boolean) {
        view.setTag(EXPANDED_TAG_KEY, isExpanded)
    }

    /**
     * View.setTag with an int key rejects keys whose top byte is below 2, and the OR with
     * 0x7f000000 raises the top byte so the hash is accepted.
     */
    private val EXPANDED_TAG_KEY = "talsano_expanded".hashCode() or 0x7f000000

    /**
     * Announces the view as a button.
     */
    class ButtonRoleAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reporting Button's class name makes the screen reader announce the view as a button.
            info.className = Button::class.java.name
        }
    }

    /**
     * Offers expand or collapse, following the state set with setExpandedState.
     */
    class ExpandableViewAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
            // An untagged view counts as collapsed, so it offers expand.
            val isExpanded = host.getTag(EXPANDED_TAG_KEY) as? Boolean ?: false
            info.addAction(
                if (isExpanded) AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE
                else AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND
            )
        }
    }
}
