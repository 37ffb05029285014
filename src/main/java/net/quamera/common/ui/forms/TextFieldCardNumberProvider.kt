/*
 * Supplies preview samples for the card number field. Each sample is derived by copy from one
 * read-only base, so it differs only in the fields it overrides. The samples cover empty and
 * filled fields in both modes across normal, warning and error validation, plus a partial number
 * and a shown hint.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.utils.ClickableItem

class TextFieldCardNumberProvider : PreviewParameterProvider<TextFieldCardNumberParams> {
    private val readOnlyParams = TextFieldCardNumberParams(
        text = "",
        label = "Card Number",
        mode = TextFieldCardNumberParams.Mode.ReadOnly(endIcon = R.drawable.payments_cards_mastercard),
        onValueChange = {},
    )
    /**
     * Keeps the base's empty text and label; only the mode switches to Editable.
     */
    private val editableParams = readOnlyParams.copy(
        mode = TextFieldCardNumberParams.Mode.Editable,
    )
    private val editableFilledParams = editableParams.copy(
        text = "4242424242424242",
    )
    /**
     * Keeps the base's end icon drawable and read-only mode; only the text is set.
     */
    private val readOnlyFilledParams = readOnlyParams.copy(
        text = "3333",
    )
    private val validationStateNormal = FormLayoutParams.ValidationState.Normal("Supporting Message")
    private val validationStateWarning = FormLayoutParams.ValidationState.Warning("Warning Message")
    /**
     * The error state comes from the forError factory, while the normal and warning states call
     * their constructors directly.
     */
    private val validationStateError = FormLayoutParams.ValidationState.forError("Error Message")

    override val values = sequenceOf(
        editableParams.copy(validationState = validationStateNormal),
        editableParams.copy(validationState = validationStateError),
        editableParams.copy(validationState = validationStateWarning),

        readOnlyParams.copy(validationState = validationStateNormal),
        editableParams.copy(validationState = validationStateNormal),
        editableFilledParams.copy(validationState = validationStateNormal),
        editableFilledParams.copy(validationState = validationStateError),
        editableFilledParams.copy(validationState = validationStateWarning),
        readOnlyFilledParams.copy(validationState = validationStateNormal),

        editableParams.copy(text = "424242"),

        readOnlyFilledParams.copy(hint = ClickableItem.Show({})),
    )
}
