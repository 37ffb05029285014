/*
 * Describes a tri-state checkbox by its ToggleableState value, overriding the shared checkbox
 * fields from BasicCheckboxParams with defaults.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.state.ToggleableState

data class TriStateCheckboxParams(
    val value: ToggleableState,
    override val enabled: Boolean = true,
    override val showErrorWhenDisabled: Boolean = false,
    override val type: Type = Type.Basic,
    override val onClick: () -> Unit,
) : BasicCheckboxParams() {
    companion object
}
