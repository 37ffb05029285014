/*
 * Shared contract for checkbox parameter classes; each Type fixes the colour used when the box is
 * selected.
 */
package net.quamera.common.ui.controls

import net.quamera.common.ui.utils.QuameraColor

sealed class BasicCheckboxParams {
    abstract val enabled: Boolean
    abstract val onClick: () -> Unit
    abstract val showErrorWhenDisabled: Boolean
    abstract val type: Type

    enum class Type(val selectedColor: QuameraColor) {
        Basic(selectedColor = QuameraColor.BackgroundBlack),
        Sea(selectedColor = QuameraColor.BackgroundSea),
    }
}
