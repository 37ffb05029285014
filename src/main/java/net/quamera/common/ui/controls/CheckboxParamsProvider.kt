/*
 * Builds checkbox previews from one checked, enabled base value with a no-op click.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class CheckboxParamsProvider : PreviewParameterProvider<CheckboxParams> {
    private val basicParams = CheckboxParams(checked = true, onClick = {})

    /**
     * For each of the two Type entries, flatMap emits four copies of basicParams: unchanged, Sea
     * type, showErrorWhenDisabled set, and disabled. This gives eight previews.
     */
    override val values = BasicCheckboxParams.Type.entries.asSequence()
        .flatMap { type ->
            val preparedParams = basicParams.copy(type = type)
            sequenceOf(
                basicParams,
                basicParams.copy(type = BasicCheckboxParams.Type.Sea),
                basicParams.copy(showErrorWhenDisabled = true),
                basicParams.copy(enabled = false),
            )
        }
}
