/*
 * Either Hide, or Show carrying the click handler it requires.
 */
package net.quamera.common.ui.utils

sealed class ClickableItem {
    data object Hide : ClickableItem()
    data class Show(val onClick: () -> Unit) : ClickableItem()

    companion object
}
