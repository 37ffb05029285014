/*
 * Builds a verification-code input as a row of one-character text fields inside a FormLayout, one
 * per character of params.code, where a space stands for an empty box. Each box is a TextFieldRaw
 * bound to its own interaction source, and the focus states of those sources choose the
 * placeholder, the form's focused look and the backspace behaviour. An edit in any box becomes a
 * new full code string of unchanged length, passed to params.onValueChange, after which focus
 * moves forward through the boxes, while backspace in an empty box moves focus back.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

object TextFieldVerificationCode {
    /**
     * A space in the code string marks an empty box; the composable below tests for ' ' directly.
     */
    const val EMPTY_CODE_CHAR = " "
    const val EMPTY_CODE_CHAR_PLACEHOLDER = "—"
}

@Composable
public fun TextFieldVerificationCode(
    params: TextFieldVerificationCodeParams,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // One interaction source per character, rebuilt only when the code length changes, so the
    // sources stay tied to their box positions.
    val interactionSources = remember(params.code.length) {
        List(params.code.length) { MutableInteractionSource() }
    }
    val focusStates = interactionSources.map { it.collectIsFocusedAsState() }
    // The surrounding form shows as focused when any one box has focus.
    val isAnyFocused = focusStates.any { it.value }
    val style = QuameraTheme.typography.labelL.merge(
        TextStyle(
            color = if (params.enabled) QuameraTheme.colors.contentPrimary else QuameraTheme.colors.contentDisabled,
            textAlign = TextAlign.Center,
        )
    )
    // When the caller left the default actions, Done clears focus from the whole row; custom
    // actions are passed through unchanged.
    val actions = when (params.keyboardActions) {
        KeyboardActions.Default -> remember(focusManager) {
            KeyboardActions(onDone = {
                focusManager.clearFocus(true)
            })
        }
        else -> params.keyboardActions
    }
    FormLayout(
        params = FormLayoutParams(
            "",
            false,
            state = if (params.enabled) FormLayoutParams.State.Enabled(isAnyFocused) else FormLayoutParams.State.Disabled,
            validationState = params.validationState,
            size = params.size,
            fitLayoutWidth = params.fitLayoutWidth,
            fitLayoutHeight = params.fitLayoutHeight,
            contentAlignment = Alignment.Center,
        ),
        modifier = modifier,
    ) {
        // Box width and spacing are given in sp and converted with toDp, so the row grows with the
        // font scale.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(
                if (params.fitLayoutWidth) 32.sp.toDp() else 12.sp.toDp()
            ),
            verticalAlignment = Alignment.Top,
        ) {
            params.code.forEachIndexed { index, char ->
                val interactionSource = interactionSources[index]
                val isFocused by interactionSource.collectIsFocusedAsState()
                val currentValue = if (char == ' ') "" else char.toString()
                // The dash placeholder shows only in an empty box that lacks focus, so a focused
                // empty box shows just the cursor.
                val label = if (!isFocused && currentValue.isEmpty()) "\u2014" else ""
                Box(
                    modifier = Modifier.width(32.sp.toDp()),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = label,
                        style = style,
                    )
                    // Every box but the last asks the keyboard for Next; the last keeps the
                    // caller's IME action.
                    TextFieldRaw(
                        value = currentValue,
                        enabled = params.enabled,
                        textStyle = style,
                        keyboardOptions = params.keyboardOptions.copy(
                            imeAction = if (index < params.code.length - 1) ImeAction.Next else params.keyboardOptions.imeAction
                        ),
                        keyboardActions = actions,
                        singleLine = true,
                        maxLines = 1,
                        minLines = 1,
                        focused = isFocused,
                        visualTransformation = params.visualTransformation,
                        interactionSource = interactionSource,
                        modifier = Modifier
                            .onKeyEvent { keyEvent ->
                                // Consumes only when current input is empty and it is not the first input and
                                // it goes back to the previous input when consuming
                                if (keyEvent.key == Key.Backspace
                                    && index != 0
                                    && currentValue.isEmpty()
                                    && runCatching {
                                        // If moving focus throws, runCatching turns it into false,
                                        // so the key event is left unconsumed instead of crashing.
                                        focusManager.moveFocus(FocusDirection.Previous)
                                        true
                                    }.getOrDefault(false)
                                ) {
                                    true
                                } else {
                                    false
                                }
                            }
                            .testTag("text_field_verification_code_input"),
                        onValueChange = { newValue ->
                            val value = when {
                                // Does not allow paste in the middle if it goes beyond the last input
                                newValue.isNotEmpty() && currentValue.isNotEmpty() -> newValue
                                    .replaceFirst(currentValue, "")
                                    .take(params.code.length - index)

                                // Example: with code "12  " and an empty third box, pasting "5678"
                                // keeps only the two characters that fit, "56", and the code
                                // becomes "1256". In a filled box the old character is removed
                                // first, so typing "7" into a box holding "3" sends "7".
                                newValue.isNotEmpty() -> newValue.take(params.code.length - index)
                                else -> " " // Using whitespace to still move to the previous input even though this group appears as empty
                            }
                            params.onValueChange(
                                params.code.replaceRange(index, index + value.length, value)
                            )
                            if (newValue.isNotEmpty()) {
                                // Focus advances once per inserted character but never past the
                                // last box. In the paste example above, index 2 with two
                                // characters moves only once, onto the final box. A cleared box
                                // keeps focus, and backspace there then moves back.
                                repeat(value.length) {
                                    if (index + it < params.code.length - 1) {
                                        runCatching { focusManager.moveFocus(FocusDirection.Next) }
                                    }
                                }
                            }
                        },
                    ) { innerTextField ->
                        innerTextField()
                    }
                }
            }
        }
    }
}

@CustomFontScalePreviews
@Composable
private fun TextFieldVerificationCodePreview() {
    // Previews cover the default layout, a centered row, an error state with an empty trailing
    // box, and a disabled, fully empty large row that fits the layout width.
    val params = TextFieldVerificationCodeParams(
        code = "1234",
        validationState = FormLayoutParams.ValidationState.Normal("Supporting Message"),
        onValueChange = {}
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldVerificationCode(
            params = params,
        )
        TextFieldVerificationCode(
            params = params,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        TextFieldVerificationCode(
            params = params.copy(
                code = "1234 ",
                validationState = FormLayoutParams.ValidationState.forError("Invalid code. Please try again.")
            ),
        )
        TextFieldVerificationCode(
            params = params.copy(
                code = "    ",
                enabled = false,
                validationState = FormLayoutParams.ValidationState.Normal(),
                fitLayoutWidth = true,
                size = FormLayoutParams.Size.Large
            ),
        )
    }
}
