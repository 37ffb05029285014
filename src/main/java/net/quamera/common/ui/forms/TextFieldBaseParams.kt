/*
 * Groups a text field's settings into one value: text and label, validation and size state, line
 * limits, keyboard setup, change and error callbacks, hint and length limit.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.utils.ClickableItem

/**
 * The maxLines default comes from singleLine in the same call, so singleLine = false gives
 * Int.MAX_VALUE unless maxLines is passed. Only visualTransformation can be reassigned after
 * construction, and equals compares the lambda fields by reference.
 */
data class TextFieldBaseParams(
    val text: String,
    val label: String,
    val showLabel: Boolean = true,
    val enabled: Boolean = true,
    val validationState: FormLayoutParams.ValidationState = FormLayoutParams.ValidationState.Normal(),
    val size: FormLayoutParams.Size = FormLayoutParams.Size.Small,
    val fitLayoutHeight: Boolean = false,
    val singleLine: Boolean = true,
    val maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    val minLines: Int = 1,
    val keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    val keyboardActions: KeyboardActions = KeyboardActions.Default,
    var visualTransformation: VisualTransformation = VisualTransformation.None,
    val onValueChange: (String) -> Unit,
    val formatTextBeforeChange: ((String) -> String)? = null,
    val onErrorCleared: () -> Unit = {},
    val hint: ClickableItem = ClickableItem.Hide,
    val maxLength: Int? = null,
    val maxLengthHintVisible: Boolean = true,
    val clearEnabled: Boolean = true,
)
