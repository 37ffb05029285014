/*
 * Renders a password input on top of TextFieldBase, masking the text unless the user has toggled
 * it visible with a trailing icon. The public composable owns the state: a remembered interaction
 * source whose focus flag is collected, plus a visibility flag flipped by the icon's click
 * callback. It hands both values to a stateless internal composable, which swaps the visual
 * transformation and the icon to match. Because the internal composable takes focus and visibility
 * as plain arguments, the preview can render each combination directly.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Specific version of [TextFieldBase] that is used to input and hide sensitive data like passwords.
 *
 * @param params [TextFieldBaseParams] with parameters.
 * @param modifier [Modifier] for this TextField.
 * @param contentTypes List of [ContentType] for AutoFill mechanism.
 *
 * @see [TextFieldBase]
 * @see [TextFieldBaseParams].
 */
@Composable
fun TextFieldPassword(
    params: TextFieldBaseParams,
    modifier: Modifier = Modifier,
    contentTypes: List<ContentType>? = null,
) {
    // The same source is passed down to TextFieldBase, so focus events raised by the field are
    // what collectIsFocusedAsState observes here.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading value inside composition makes this composable recompose whenever focus changes, so
    // focused stays current.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Starts hidden; the flag lives only in remembered composition state and flips on each icon
    // tap.
    var passwordVisible by remember { mutableStateOf(false) }
    TextFieldPasswordInternal(
        params = params,
        focused = isFocused,
        modifier = modifier,
        interactionSource = interactionSource,
        contentTypes = contentTypes,
        passwordVisible = passwordVisible,
        onPasswordVisibilityChange = {
            passwordVisible = !passwordVisible
        },
    )
}

/**
 * Stateless: focus and visibility come from the caller, so it never changes them itself and only
 * reports taps through onPasswordVisibilityChange.
 */
@Composable
private fun TextFieldPasswordInternal(
    params: TextFieldBaseParams,
    focused: Boolean,
    passwordVisible: Boolean,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentTypes: List<ContentType>? = null,
    onPasswordVisibilityChange: () -> Unit,
) {
    // The icon is dimmed when the field is disabled, but its click handler is still attached in
    // that case.
    val trailingIconColor = if (params.enabled) {
        QuameraTheme.colors.contentPrimary
    } else {
        QuameraTheme.colors.contentDisabled
    }

    // Because copy overrides visualTransformation, any transformation the caller set in params is
    // replaced in both states.
    TextFieldBase(
        params = params.copy(
            visualTransformation = if (passwordVisible) {
                // Visible mode shows the raw text.
                VisualTransformation.None
            } else {
                // Hidden mode masks each character.
                PasswordVisualTransformation()
            },
        ),
        focused = focused,
        modifier = modifier,
        interactionSource = interactionSource,
        endContent = {
            val clickInteractionSource = remember { MutableInteractionSource() }
            val rippleIndication = ripple(bounded = false)

            val iconModifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = clickInteractionSource,
                    indication = rippleIndication,
                    onClick = remember(onPasswordVisibilityChange) {
                        { onPasswordVisibilityChange() }
                    },
                )

            Icon(
                painter = painterResource(
                    if (passwordVisible) {
                        // While the text is visible the _off drawable is shown, and while hidden
                        // the _on drawable, so the icon follows passwordVisible.
                        R.drawable.control_show_password_off
                    } else {
                        R.drawable.control_show_password_on
                    }
                ),
                contentDescription = "",
                modifier = iconModifier,
                tint = trailingIconColor,
            )
        },
        showClearButton = false,
        contentTypes = contentTypes,
    )
}

/**
 * Renders all four focused and visible combinations for each provided params value, with no-op
 * callbacks, so tapping the icon changes nothing here.
 */
@Composable
private fun TextFieldPasswordPreview(
    @PreviewParameter(TextFieldPasswordProvider::class) params: TextFieldBaseParams,
) {
    // Stacks the variants with 12dp gaps so they can be compared side by side.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextFieldPasswordInternal(
            params = params,
            focused = false,
            passwordVisible = false,
            onPasswordVisibilityChange = { },
        )
        TextFieldPasswordInternal(
            params = params,
            focused = false,
            passwordVisible = true,
            onPasswordVisibilityChange = { },
        )
        TextFieldPasswordInternal(
            params = params,
            focused = true,
            passwordVisible = false,
            onPasswordVisibilityChange = { },
        )
        TextFieldPasswordInternal(
            params = params,
            focused = true,
            passwordVisible = true,
            onPasswordVisibilityChange = { },
        )
    }
}
