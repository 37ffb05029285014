/*
 * Renders a card-number text field on top of TextFieldBase, with the shown text and the trailing
 * icon chosen by the field's mode. Read-only mode reformats the number and shows either a given
 * end icon or the detected brand logo. Editable mode shows the raw text and detects the brand from
 * it. Every edit is reduced to digits before it reaches the caller.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CreditCardUtils
import net.quamera.common.ui.utils.toDp

@Composable
fun TextFieldCardNumber(
    params: TextFieldCardNumberParams,
    modifier: Modifier = Modifier
) {
    // Remembered so the same source survives recomposition; it is also passed to TextFieldBase, so
    // the focus state collected below tracks that field.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Picks a pair of the display text and a drawable resource id for the trailing icon.
    val (text: String, logo: Int) = when (val mode = params.mode) {
        is TextFieldCardNumberParams.Mode.ReadOnly -> {
            // An explicit endIcon takes precedence; otherwise the brand is detected from the
            // unformatted params.text, not from the formatted string.
            CreditCardUtils.formatReadOnlyCardNumberInput(params.text) to (mode.endIcon ?: CreditCardUtils.CardBrand.fromCardNumber(params.text).logoRes)
        }

        TextFieldCardNumberParams.Mode.Editable -> {
            // Brand detection reruns on each recomposition, so the logo follows the digits as they
            // are typed.
            params.text to CreditCardUtils.CardBrand.fromCardNumber(params.text).logoRes
        }
    }


    // Only the generic card icon is tinted; brand logos keep their own colors
    val tintColor =
        if (logo == R.drawable.payments_card) QuameraTheme.colors.contentTertiary else Color.Unspecified

    // The onValueChange lambda drops non-digits, so "4111 1111" reaches the caller as "41111111".
    // It is remembered per params, so it is rebuilt only when params changes.
    TextFieldBase(
        params = TextFieldBaseParams(
            text = text,
            label = params.label,
            enabled = params.mode.enabled,
            validationState = params.validationState,
            size = params.size,
            onErrorCleared = params.onErrorCleared,
            hint = params.hint,
            maxLength = 19,
            maxLengthHintVisible = false,
            keyboardOptions = params.keyboardOptions,
            visualTransformation = CreditCardUtils.creditCardNumberVisualTransformations,
            onValueChange = remember(params) {
                { text ->
                    params.onValueChange(text.filter { it.isDigit() })
                }
            }
        ),
        focused = isFocused,
        modifier = modifier,
        interactionSource = interactionSource,
        showClearButton = false,
        contentTypes = listOf(ContentType.CreditCardNumber),
        endContent = {
            Icon(
                painter = painterResource(id = logo),
                contentDescription = "",
                modifier = Modifier.size(24.sp.toDp()),
                tint = tintColor
            )
        }
    )
}

/**
 * Renders one field for each parameter set from TextFieldCardNumberProvider.
 */
@Composable
private fun TextFieldCardNumberPreview(
    @PreviewParameter(provider = TextFieldCardNumberProvider::class)
    params: TextFieldCardNumberParams,
) = Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    TextFieldCardNumber(params)
}
