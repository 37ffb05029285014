/*
 * Builds tri-state checkbox preview cases by crossing every BasicCheckboxParams.Type entry with
 * three variants of an On-state base.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TriStateCheckboxParamsProvider : PreviewParameterProvider<TriStateCheckboxParams> {

    private val basicParams =
        TriStateCheckboxParams(
            value = ToggleableState.On,
            onClick = {},
        )

    /**
     * flatMap yields three cases per type in entry order, so N types give 3N previews.
     */
    override val values: Sequence<TriStateCheckboxParams> =
        BasicCheckboxParams.Type.entries.asSequence().flatMap { type ->
            val params = basicParams.copy(type = type)
            sequenceOf(
                params,
                params.copy(showErrorWhenDisabled = true),
                params.copy(enabled = false),
            )
        }
}
