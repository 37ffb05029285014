/*
 * Installs accessibility delegates that make a plain TextView field and its sibling label view
 * work together under TalkBack. Each delegate calls the label provider every time node info is
 * built, so a changed label shows up without binding again. syncLabelAnchor copies the label onto
 * the anchor and links it to the field through labelFor. bind keeps the anchor as its own
 * focusable node, while bindHintLabel folds the label into the field's hint and state.
 * refreshHintLabel re-syncs the anchor and asks services to query the field again after a change.
 */
package net.quamera.customer.views

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.jvm.JvmStatic

/**
 * TalkBack support for raw [TextView] fields (not Compose TextField):
 * - Main node: no contentDescription; the label is reported as hint text for empty fields.
 * - Sibling label view is linked to the field via labelFor.
 */
object AccessibleEditText {

    /**
     * Calls the full overload with an error provider that always returns null, so this variant
     * never sets an error on the node.
     */
    @JvmStatic
    fun bind(
        editText: TextView,
        labelAnchor: TextView,
        labelProvider: () -> String?,
    ) {
        bind(
            editText = editText,
            labelAnchor = labelAnchor,
            labelProvider = labelProvider,
            errorProvider = { null },
        )
    }

    @JvmStatic
    fun bind(
        editText: TextView,
        labelAnchor: TextView,
        labelProvider: () -> String?,
        errorProvider: () -> String? = { null },
    ) {
        // Replaces any delegate already set on editText, so binding the same field again keeps
        // only the newest providers.
        ViewCompat.setAccessibilityDelegate(
            editText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // A null or empty label skips the whole block, including the error, so an
                    // error is reported only while a label exists.
                    labelProvider()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { label ->
                            syncLabelAnchor(editText, labelAnchor, label)
                            // Clears any fixed description so TalkBack reads the field's text or
                            // hint instead.
                            editText.contentDescription = null

                            val isEmpty = editText.text.isNullOrEmpty()
                            // The hint is set only while the field is empty; once it holds text
                            // such as "abc", the label reaches TalkBack only through the anchor's
                            // labelFor link.
                            if (isEmpty) {
                                info.hintText = label
                            }
                            applyError(info, errorProvider)
                        }
                }
            },
        )

        // Sync the label anchor up front so TalkBack can pair it with the field.
        labelProvider()?.takeIf { it.isNotEmpty() }?.let { label ->
            syncLabelAnchor(editText, labelAnchor, label)
        }
    }

    /** Floating label: the label view is not screen-reader focusable; hint and state are reported on the field. */
    @JvmStatic
    fun bindHintLabel(
        editText: TextView,
        labelAnchor: TextView,
        labelProvider: () -> String?,
    ) {
        bindHintLabel(
            editText = editText,
            labelAnchor = labelAnchor,
            labelProvider = labelProvider,
            errorProvider = { null },
        )
    }

    @JvmStatic
    fun bindHintLabel(
        editText: TextView,
        labelAnchor: TextView,
        labelProvider: () -> String?,
        errorProvider: () -> String? = { null },
    ) {
        // The anchor keeps its text but cannot take screen-reader focus, so the label is spoken
        // only with the field.
        ViewCompat.setAccessibilityDelegate(
            labelAnchor,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isScreenReaderFocusable = false
                }
            },
        )

        ViewCompat.setAccessibilityDelegate(
            editText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    labelProvider()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { label ->
                            syncLabelAnchor(editText, labelAnchor, label)
                            editText.contentDescription = null

                            // Adds an explicit labeled-by link on top of labelFor, and the hint is
                            // set whether or not the field has text.
                            info.addLabeledBy(labelAnchor)
                            info.hintText = label

                            // When the field has text, the hint is marked as not showing and the
                            // label moves to the state description; for example, label "Email"
                            // with text "a@b" is read as the text plus "Email".
                            val showing = !editText.text.isNullOrEmpty()
                            if (showing) {
                                info.isShowingHintText = false
                                info.stateDescription = label
                            }
                            applyError(info, errorProvider)
                        }
                }
            },
        )

        // Syncs once at bind time, so the anchor's text and labelFor are set before the first node
        // is built.
        labelProvider()?.takeIf { it.isNotEmpty() }?.let { label ->
            syncLabelAnchor(editText, labelAnchor, label)
        }
    }

    /** Re-syncs the label anchor and notifies accessibility services of a content change. */
    @JvmStatic
    fun refreshHintLabel(
        editText: TextView,
        labelAnchor: TextView,
        labelProvider: () -> String?,
    ) {
        labelProvider()?.takeIf { it.isNotEmpty() }?.let { label ->
            syncLabelAnchor(editText, labelAnchor, label)
        }
        // This event makes services query the node again, which reruns the delegate with the
        // current label.
        editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }

    @JvmStatic
    fun hideFromAccessibility(view: View) {
        // This affects only this view itself; its children keep their own importance settings.
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * labelFor takes editText.id, so the field needs a real view id for the link to point at it.
     */
    private fun syncLabelAnchor(editText: TextView, labelAnchor: TextView, label: String) {
        labelAnchor.text = label
        labelAnchor.contentDescription = null
        labelAnchor.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        labelAnchor.labelFor = editText.id
    }

    private fun applyError(info: AccessibilityNodeInfoCompat, errorProvider: () -> String?) {
        // Only a non-empty error is set; a null or empty result leaves the node's error as the
        // framework built it.
        errorProvider()?.takeIf { it.isNotEmpty() }?.let { info.error = it }
    }
}
