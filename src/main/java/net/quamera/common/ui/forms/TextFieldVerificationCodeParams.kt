/*
 * Holds the state and settings of a verification code text field (the current code, display
 * options and keyboard behaviour) and reports each edit through onValueChange.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation

data class TextFieldVerificationCodeParams(
    val code: String,
    val enabled: Boolean = true,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val fitLayoutWidth: Boolean = false,
    val fitLayoutHeight: Boolean = false,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val onValueChange: (String) -> Unit,
) {
    /**
     * The companion is empty, so extension functions can be declared on
     * TextFieldVerificationCodeParams.Companion.
     */
    companion object
}
