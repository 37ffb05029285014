/*
 * Renders an integer entry field between a minus button and a plus button, inside a labelled form
 * frame. Typed text and both button taps all go through the private onNewValue extension, which
 * clears any error and clamps the value to minValue..maxValue before calling onValueChange. The
 * field always shows params.value, so what is displayed follows the caller's state. Only
 * FullyEnabled lets the text be edited, while the buttons and the frame's enabled look apply in
 * every mode except Disabled. Size picks both the typography and the row padding.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.PrefixSuffixVisualTransformation
import kotlin.ranges.coerceIn

@Composable
fun NumericalSelector(
    params: NumericalSelectorParams,
    modifier: Modifier = Modifier,
) {
    // One interaction source is shared between the text field and the frame, so the focus it
    // reports drives FormLayout's Enabled(focused) state and the frame highlights while the text
    // has focus.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    val baseTextStyle = when (params.size) {
        NumericalSelectorParams.Size.Small -> QuameraTheme.typography.labelL
        NumericalSelectorParams.Size.Large -> QuameraTheme.typography.labelXL
    }
    val textStyle = baseTextStyle.copy(
        color = when (params.mode) {
            NumericalSelectorParams.Mode.Disabled -> QuameraTheme.colors.contentDisabled
            else -> QuameraTheme.colors.contentPrimary
        },
        textAlign = TextAlign.Center,
    )
    // Only the default actions are replaced: the IME action then clears focus with force set to
    // true. Any custom actions from the caller are used as given, and no focus clearing is added
    // to them.
    val keyboardActions = if (params.keyboardActions == KeyboardActions.Default) {
        KeyboardActions { focusManager.clearFocus(true) }
    } else {
        params.keyboardActions
    }

    TextFieldRaw(
        value = params.value.toString(),
        enabled = params.mode == NumericalSelectorParams.Mode.FullyEnabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        keyboardActions = keyboardActions,
        singleLine = true,
        minLines = 1,
        maxLines = 1,
        focused = focused,
        modifier = modifier.fillMaxWidth(),
        visualTransformation = if (params.prefix != null || params.suffix != null) {
            // The prefix and suffix are only drawn around the text and never enter the edited
            // string, so the digits-only parsing in onValueChange still works.
            PrefixSuffixVisualTransformation(params.prefix, params.suffix)
        } else VisualTransformation.None,
        onValueChange = { newLabel ->
            (if (newLabel.isEmpty()) 0 else newLabel.toIntOrNull())?.let {
                // Empty text counts as 0 and is then clamped, so with minValue 1, clearing the
                // field gives 1. Text that is not a valid Int, such as "1a" or a number too large
                // for Int, parses to null and is dropped. No callback fires in that case, and the
                // field keeps showing params.value.
                params.onNewValue(it)
            }
        },
        interactionSource = interactionSource,
    ) { textField ->
        FormLayout(
            params = FormLayoutParams(
                label = params.label,
                state = if (params.mode != NumericalSelectorParams.Mode.Disabled) {
                    // Modes other than Disabled keep the frame's enabled, focus-tracking look,
                    // even though the text itself is editable only in FullyEnabled.
                    FormLayoutParams.State.Enabled(focused)
                } else {
                    FormLayoutParams.State.Disabled
                },
                validationState = params.validationState,
                size = FormLayoutParams.Size.Wrap,
            ),
            modifier = Modifier.testTag("numerical_selector_label")
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        when (params.size) {
                            NumericalSelectorParams.Size.Small -> 6.dp
                            NumericalSelectorParams.Size.Large -> 10.dp
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SecondaryButton(
                    ActionButtonParams.Content.Icon(icon = IconParams(R.drawable.control_minus_small)),
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .testTag("numerical_selector_decrease"),
                    enabled = params.mode != NumericalSelectorParams.Mode.Disabled,
                ) {
                    // Whatever onDecrease returns is clamped before it is reported. For example,
                    // with value 0 and minValue 0, a result of -1 becomes 0 again.
                    params.onNewValue(params.onDecrease())
                }
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1f)
                        .testTag("numerical_selector_input")
                ) {
                    // The text field is drawn inside the weighted Box, so it takes all the row's
                    // width left over between the two buttons.
                    textField()
                }
                SecondaryButton(
                    ActionButtonParams.Content.Icon(icon = IconParams(R.drawable.control_plus_small)),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .testTag("numerical_selector_increase"),
                    enabled = params.mode != NumericalSelectorParams.Mode.Disabled,
                ) {
                    // The increase result is clamped to maxValue in the same way as a decrease.
                    params.onNewValue(params.onIncrease())
                }
            }
        }
    }
}

/**
 * onErrorCleared always runs before onValueChange, even when clamping leaves the value unchanged.
 * If minValue is greater than maxValue, coerceIn throws IllegalArgumentException.
 */
private fun NumericalSelectorParams.onNewValue(newValue: Int) {
    onErrorCleared()
    onValueChange(newValue.coerceIn(minValue, maxValue))
}

@CustomFontScalePreviews
@Composable
private fun NumericalSelectorPreview(
    @PreviewParameter(NumericalSelectorProvider::class) params: NumericalSelectorParams,
) {
    // Each parameter set from NumericalSelectorProvider is shown at the font scales that
    // CustomFontScalePreviews declares.
    NumericalSelector(params)
}
