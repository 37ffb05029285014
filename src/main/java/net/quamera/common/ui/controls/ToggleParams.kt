/*
 * Holds the checked state, appearance options and change callback for a toggle control, bundled as
 * one immutable value.
 */
package net.quamera.common.ui.controls

data class ToggleParams(
    val checked: Boolean,
    val enabled: Boolean = true,
    val size: Size = Size.Large,
    val showErrorWhenDisabled: Boolean = false,
    val label: String? = null,
    val onCheckedChange: ((Boolean) -> Unit),
) {
    enum class Size { Small, Large }

    companion object
}
