/*
 * Supplies Compose preview parameter sets for the numerical selector. The base is built with a
 * small size, a label, a value of zero and a no-op change handler. Each yielded entry is a copy
 * that changes its size, value, affixes, validation state or mode. The lazy sequence yields
 * entries in the order written, and the tooling renders each one as its own preview.
 */
package net.quamera.common.ui.forms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class NumericalSelectorProvider : PreviewParameterProvider<NumericalSelectorParams> {
    /**
     * The handler ignores the new value, so previews never change state; min, max, mode and
     * validation keep their defaults.
     */
    private val basicPreviewParams = NumericalSelectorParams(
        size = NumericalSelectorParams.Size.Small,
        label = "Label Text",
        value = 0,
        onValueChange = { newValue -> },
    )

    override val values = sequence {
        yield(basicPreviewParams)
        yield(basicPreviewParams.copy(size = NumericalSelectorParams.Size.Large))
        // Int.MAX_VALUE equals the default maxValue, and the Int.MIN_VALUE on the next line equals
        // the default minValue, so these two entries sit exactly on the range bounds.
        yield(basicPreviewParams.copy(value = Int.MAX_VALUE))
        yield(basicPreviewParams.copy(value = Int.MIN_VALUE))
        yield(basicPreviewParams.copy(suffix = " Text"))
        yield(basicPreviewParams.copy(prefix = "Text "))
        yield(
            basicPreviewParams.copy(
                suffix = " %",
                prefix = "$ "
            )
        )
        yield(
            basicPreviewParams.copy(
                validationState = FormLayoutParams.ValidationState.Normal(
                    bottomMessage = "Supporting Message"
                )
            )
        )
        yield(
            basicPreviewParams.copy(
                validationState = FormLayoutParams.ValidationState.Error(
                    bottomMessage = "Error Text"
                )
            )
        )
        yield(
            basicPreviewParams.copy(
                validationState = FormLayoutParams.ValidationState.Warning(
                    bottomMessage = "Warning Message"
                )
            )
        )
        // A supporting message set on the validation state.
        yield(
            basicPreviewParams.copy(
                validationState = FormLayoutParams.ValidationState.Normal(
                    bottomMessage = "Supporting Message",
                )
            )
        )
        yield(basicPreviewParams.copy(mode = NumericalSelectorParams.Mode.Disabled))
        yield(basicPreviewParams.copy(mode = NumericalSelectorParams.Mode.IncreaseDecrease))
    }
}
