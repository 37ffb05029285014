/*
 * Renders BLIK code entry as a stateless text field. The caller holds the code and error in
 * BlikCodeFieldParams and receives each edit through onCodeChange. It must pass the new value back
 * for the edit to appear. Length and grouping come from ValidateBlikCodeUseCase.CODE_LENGTH and
 * blikCodeVisualTransformation.
 */
package net.quamera.customer.features.blik.api.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.forms.FormLayoutParams.ValidationState
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.customer.features.blik.api.domain.ValidateBlikCodeUseCase
import net.quamera.shared.resources.text.asString
import net.quamera.customer.basic.R

/**
 * Label and hint are string resources resolved at composition. The caller's modifier comes before
 * the fixed 16dp start and end and 8dp top padding, so a caller background or border also covers
 * that padding.
 */
@Composable
fun BlikCodeField(
    params: BlikCodeFieldParams,
    onCodeChange: (value: String) -> Unit,
    onErrorClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A non-null error replaces the where-to-find hint. maxLength caps the stored value at
    // CODE_LENGTH characters. The visual transformation only adds a display space, so "123456"
    // shows as "123 456" while onCodeChange still receives "123456".
    TextFieldBasic(
        params = TextFieldBaseParams(
            text = params.code,
            label = stringResource(R.string.blik_code),
            validationState = params.error?.let { ValidationState.Error(it.asString()) }
                ?: ValidationState.Normal(stringResource(R.string.blik_code_where_to_find)),
            maxLength = ValidateBlikCodeUseCase.CODE_LENGTH,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            visualTransformation = blikCodeVisualTransformation,
            onValueChange = onCodeChange,
            onErrorCleared = onErrorClear
        ),
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
    )
}

/**
 * Shows a three-digit partial code with no error, so the where-to-find hint is displayed.
 */
@Preview
@Composable
private fun BlikCodeFieldPreview() {
    BlikCodeField(
        params = BlikCodeFieldParams(code = "123", error = null),
        onCodeChange = {},
        onErrorClear = {}
    )
}
