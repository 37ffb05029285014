/*
 * Supplies a fixed sequence of dropdown states for Compose previews. Each state is a copy of one
 * empty "Year" base with a few fields changed.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

class DropdownProvider : PreviewParameterProvider<DropdownParams> {

    /**
     * Empty text and a no-op onClick give a neutral base, so each variant sets only the fields it
     * exercises.
     */
    private val basicParams = DropdownParams(
        text = "",
        label = "Year",
        onClick = {},
    )

    /**
     * Eight variants: supporting text, a shown hint, filled text, an error with and without text,
     * a disabled filled field, and two long texts.
     */
    override val values = sequenceOf(
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Normal("Supporting text"),
        ),
        basicParams.copy(
            hint = ClickableItem.Show() {},
        ),
        basicParams.copy(
            text = "2022",
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Error("Error Text"),
        ),
        basicParams.copy(
            text = "2022",
            validationState = FormLayoutParams.ValidationState.Error("Error Text"),
        ),
        basicParams.copy(
            text = "2022",
            enabled = false,
        ),
        basicParams.copy(
            text = "Long text, long text, long text, long text",
        ),
        basicParams.copy(
            text = "Super long text, super long text, Super long text, super long text",
        ),
    )
}
