package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Base text field component.
 *
 * @param params the base input field parameters
 * @param focused whether the input field is focused
 * @param modifier the [Modifier]
 * @param interactionSource the input field interaction source
 * @param startContent the content to be placed at the start of the input field
 * @param endContent the content to be placed at the end of the input field
 * @param contentLinesVisible whether the content lines should be visible
 * @param contentTypes a collection of content types used when autofilling
 * @param showClearButton whether the clear action may show at all
 */
@Composable
fun TextFieldBase(
    params: TextFieldBaseParams,
    focused: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    startContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    contentLinesVisible: Boolean = true,
    contentTypes: List<ContentType>? = null,
    showClearButton: Boolean = true,
) {
    val focusManager = LocalFocusManager.current
    // displays the hint when the text is empty and the input field is not focused
    val hintVisible = remember { mutableStateOf(false) }
    // Overwritten on every composition, so it always reflects the current text and focus.
    hintVisible.value = params.text.isEmpty() && !focused
    // displays the clear action when the text isn't empty and the input field is focused
    val clearVisible = remember { mutableStateOf(false) }
    clearVisible.value = showClearButton && params.clearEnabled && params.text.isNotEmpty() && focused

    val mergedStyle = QuameraTheme.typography.labelL.merge(
        TextStyle(
            color = when {
                params.enabled -> QuameraTheme.colors.contentPrimary
                else -> QuameraTheme.colors.contentDisabled
            },
        )
    )

    // clears the focus on the done action by default
    val keyboardActions = when (params.keyboardActions) {
        // Only the Default actions are replaced. Remembering per focusManager keeps one instance
        // across recompositions, and force = true clears focus even if the focused node would keep
        // it.
        KeyboardActions.Default -> remember(focusManager) {
            KeyboardActions(
                onDone = { focusManager.clearFocus(force = true) }
            )
        }
        else -> params.keyboardActions
    }

    // combines all content types into a single one
    val contentTypesSemantics: SemanticsPropertyReceiver.() -> Unit = remember(contentTypes) {
        {
            // A null or empty list leaves contentType unset. Otherwise the types are merged with
            // plus, so a username and an email type become one combined type.
            contentTypes?.reduceOrNull { acc, type -> acc + type }?.also {
                contentType = it
            }
        }
    }

    TextFieldRaw(
        value = params.text,
        enabled = params.enabled,
        maxLength = params.maxLength,
        formatTextBeforeChange = params.formatTextBeforeChange,
        textStyle = mergedStyle,
        keyboardOptions = params.keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = params.singleLine,
        maxLines = params.maxLines,
        minLines = params.minLines,
        focused = focused,
        modifier = modifier
            .semantics(mergeDescendants = false, properties = contentTypesSemantics)
            .fillMaxWidth(), // stretch the text field to fill the available space
        visualTransformation = params.visualTransformation,
        interactionSource = interactionSource,
        onValueChange = remember(params) { {
            // Any validation error is cleared before the new value is reported, so each edit
            // starts from a cleared error state. The lambda is remembered per params and is
            // rebuilt whenever a different params value arrives.
            params.onErrorCleared()
            params.onValueChange(it)
        } },
    ) { innerTextField ->
        FormLayout(
            params = FormLayoutParams(
                state = when {
                    // Disabled carries no focus flag, so focus does not reach the layout while the
                    // field is disabled.
                    params.enabled -> FormLayoutParams.State.Enabled(isFocused = focused)
                    else -> FormLayoutParams.State.Disabled
                },
                validationState = params.validationState,
                size = params.size,
                fitLayoutHeight = params.fitLayoutHeight,
                label = params.label,
                showLabel = params.showLabel && (focused || params.text.isNotEmpty()),
                hint = params.hint,
                extraBottomMessage = if (params.maxLength != null && params.maxLengthHintVisible) {
                    "${params.text.length}/${params.maxLength}"
                } else {
                    // The counter shows only when a max length exists and its hint is enabled. For
                    // example, 3 characters with a max length of 10 gives "3/10".
                    null
                },
            ),
            modifier = Modifier.testTag("text_field_base_form_layout"),
        ) {
            // The hint needs empty text without focus, while the label needs focus or text, so the
            // two never show at once.
            TextFieldBaseContent(
                params = params,
                startContent = startContent,
                endContent = endContent,
                contentLinesVisible = contentLinesVisible,
                hintVisible = hintVisible,
                clearVisible = clearVisible,
                innerTextField = innerTextField,
            ).Content()
        }
    }
}
