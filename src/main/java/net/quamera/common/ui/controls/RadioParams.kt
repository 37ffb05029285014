/*
 * State and click callback for Radio; the caller owns selection.
 */
package net.quamera.common.ui.controls

data class RadioParams(
    val selected: Boolean,
    val enabled: Boolean = true,
    val showErrorWhenDisabled: Boolean  = false,
    val onClick: () -> Unit,
)
