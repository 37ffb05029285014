/*
 * Supplies Compose preview parameter sets for a form layout component. One base FormLayoutParams
 * holding only a label is built once. Each variant is a copy of it that changes one property, so
 * every preview differs from the base in a single respect. The preview tooling reads the values
 * sequence and renders one preview per entry, in order.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

class FormLayoutProvider : PreviewParameterProvider<FormLayoutParams> {
    /**
     * Only the label is given, so every other property keeps its constructor default, and all the
     * copies below inherit those defaults.
     */
    private val basicParams = FormLayoutParams(
        label = "Label",
    )

    /**
     * The first entry keeps the label and passes false positionally as the copy's second
     * parameter.
     */
    override val values: Sequence<FormLayoutParams> = sequenceOf(
        basicParams.copy(basicParams.label, false),
        basicParams,
        basicParams.copy(state = FormLayoutParams.State.Enabled(true)),
        basicParams.copy(state = FormLayoutParams.State.Disabled),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Bottom message",
            )
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Error(
                bottomMessage = "Error message",
            )
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Error(
                bottomMessage = "Extremely Long Bottom Message, Extremely Long Bottom Message, Extremely Long Bottom Message",
            )
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Warning(
                bottomMessage = "Warning message",
            )
        ),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Normal(
                bottomMessage = "Bottom message <u><a href=\"clickable:tag\">click here</a></u>",
            )
        ),
        basicParams.copy(hint = ClickableItem.Show {}),
        basicParams.copy(
            validationState = FormLayoutParams.ValidationState.Normal("Bottom message", ),
        ),
    )
}
