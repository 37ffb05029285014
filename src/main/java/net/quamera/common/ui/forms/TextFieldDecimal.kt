/*
 * Renders a numeric text field by converting TextFieldDecimalParams into TextFieldExtendedParams
 * and delegating to TextFieldExtended. Decimal mode shows the text through a
 * DecimalVisualTransformation and a decimal keyboard, while Integer mode shows it unchanged with a
 * number-password keyboard. Each edit goes through mode.formatNumberAfterValueChange, and only
 * non-null results reach params.onValueChange. When focus is lost, the current text is
 * re-formatted by formatNumberAfterDefocusing and reported.
 */
package net.quamera.common.ui.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun TextFieldDecimal(
    params: TextFieldDecimalParams,
    modifier: Modifier = Modifier,
) {
    // Keyed on mode, so the format is set up again only when the mode changes.
    val visualTransformation = remember(params.mode) {
        (params.mode as? TextFieldDecimalParams.Mode.Decimal)?.decimalFormat
            ?.let {
                // Zero minimums keep partial input such as "" or ".5" from being padded with
                // zeros; the mode's own format object is changed in place.
                it.minimumFractionDigits = 0
                it.minimumIntegerDigits = 0
                it.applyLocalizedPattern(it.toLocalizedPattern())
                DecimalVisualTransformation(it)
            } ?: VisualTransformation.None
    }

    val extendedParams = TextFieldExtendedParams(
        baseParams = TextFieldBaseParams(
            text = params.text,
            label = params.label,
            enabled = params.enabled,
            validationState = params.validationState,
            size = params.size,
            fitLayoutHeight = params.fitLayoutHeight,
            keyboardOptions = KeyboardOptions(
                keyboardType = when (params.mode) {
                    is TextFieldDecimalParams.Mode.Decimal -> KeyboardType.Decimal
                    is TextFieldDecimalParams.Mode.Integer -> KeyboardType.NumberPassword
                },
            ),
            visualTransformation = visualTransformation,
            onValueChange = remember(params) {
                { newText ->
                    params.mode.formatNumberAfterValueChange(newText)?.let(params.onValueChange)
                }
            },
            onErrorCleared = remember(params) {
                { params.onErrorCleared() }
            },
            hint = params.hint,
        ),
        startElement = TextFieldExtendedParams.StartElement.Text(params.mode.symbol),
        endElement = params.endElement,
    )

    // The mode symbol is shown as a start element before the text.
    TextFieldExtended(
        params = extendedParams,
        modifier = modifier,
        onFocusChanged = remember(params) {
            { isFocused ->
                if (!isFocused) {
                    // Runs on every focus loss, even when the text did not change.
                    params.onValueChange(
                        params.mode.formatNumberAfterDefocusing(params.text),
                    )
                }
            }
        },
    )
}

@Preview
@Composable
private fun DecimalTextFieldPreviewDecimal(
    @PreviewParameter(provider = TextFieldDecimalPreviewProvider::class) params: TextFieldDecimalParams,
) = TextFieldDecimal(params)
