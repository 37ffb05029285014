/*
 * Holds everything a card number input needs: text, label, mode, validation state, size,
 * callbacks, hint and keyboard options. Only text, label, mode and onValueChange have no defaults.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import net.quamera.common.ui.forms.FormLayoutParams.Size
import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.utils.ClickableItem

data class TextFieldCardNumberParams(
    val text: String,
    val label: String,
    val mode: Mode,
    val validationState: ValidationState = ValidationState.Normal(),
    val size: Size = Size.Small,
    val onValueChange: (String) -> Unit,
    val onErrorCleared: () -> Unit = {},
    val hint: ClickableItem = ClickableItem.Hide,
    val keyboardOptions: KeyboardOptions =
        KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
) {
    // Each mode fixes the enabled flag: Editable passes true, and ReadOnly passes false and may
    // carry a nullable end icon resource id.
    sealed class Mode(val enabled: Boolean) {
        data object Editable : Mode(true)
        data class ReadOnly(val endIcon: Int?) : Mode(false)
    }

    companion object
}
