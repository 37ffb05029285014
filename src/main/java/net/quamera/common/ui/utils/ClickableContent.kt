/*
 * Wraps any content with an optional click handler, where a null onClick means no action.
 */
package net.quamera.common.ui.utils

data class ClickableContent<out DATA>(
    val content: DATA,
    val onClick: (() -> Unit)? = null,
) {
    companion object
}
