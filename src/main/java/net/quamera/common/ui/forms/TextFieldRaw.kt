/*
 * Wraps BasicTextField so callers can drive it with a plain String while the field keeps its own
 * selection in a remembered TextFieldValue. Each composition copies the caller's value into that
 * state and picks a selection from the focus history. Each edit is optionally reformatted and
 * checked against maxLength, then stored, and it is forwarded to onValueChange only when the text
 * differs from the last text seen.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun TextFieldRaw(
    value: String,
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    focused: Boolean,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (String) -> Unit,
    formatTextBeforeChange: ((String) -> String)? = null,
    onFocused: () -> Unit = {},
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(value)) }
    // Keyed on value, so it resets to the caller's latest text whenever that changes, and edits
    // are compared against that text.
    val lastTextValue = remember(value) { mutableStateOf(value) }
    // Starts as focused, drops to false on focus loss, and is set again from focused only after an
    // accepted edit, so a freshly focused field still has it false until its first edit.
    val lastFocused = remember { mutableStateOf(focused) }
    val focusedModifier = modifier.onFocusChanged(
        remember(onFocused) {
            { focusState: FocusState ->
                if (focusState.isFocused) {
                    onFocused()
                } else {
                    lastFocused.value = false
                }
            }
        },
    )

    // Keep the current selection while focused on the same text; otherwise move the cursor to the end (start when disabled)
    val textFieldValue = textFieldValueState.copy(
        text = value,
        selection = when {
            // Example: typing "9" after the "2" in "1234" stores "12934" with the caret at 3. When
            // the caller passes back "12934" the caret stays there, but different text or a
            // refocus with no edit yet puts it at the end.
            textFieldValueState.text == value && focused && lastFocused.value -> textFieldValueState.selection
            !enabled -> TextRange.Zero
            else -> TextRange(value.length)
        },
    )
    val onValueChangeCb = remember(formatTextBeforeChange, maxLength, focused, lastTextValue, onValueChange) {
        { newTextFieldValue: TextFieldValue ->
            var formattedText = newTextFieldValue.text
            formatTextBeforeChange?.let {
                formattedText = it(formattedText)
            }
            // An edit whose formatted text exceeds maxLength is dropped without updating state or
            // calling back. For example, with maxLength 4, adding "5" to "1234" is dropped and the
            // field redraws "1234".
            if (maxLength == null || formattedText.length <= maxLength) {
                textFieldValueState = when {
                    formattedText == textFieldValueState.text && !lastFocused.value ->
                        newTextFieldValue.copy(selection = TextRange(formattedText.length))
                    else -> newTextFieldValue
                }
                lastFocused.value = focused
                val lastText = lastTextValue.value
                lastTextValue.value = formattedText
                // Skips the callback for edits that leave the text unchanged, such as pure cursor
                // moves.
                if (lastText != formattedText) {
                    onValueChange(formattedText)
                }
            }
        }
    }
    BasicTextField(
        value = textFieldValue,
        modifier = focusedModifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(QuameraTheme.colors.contentPrimary),
        onValueChange = onValueChangeCb,
        decorationBox = decorationBox,
    )
}
