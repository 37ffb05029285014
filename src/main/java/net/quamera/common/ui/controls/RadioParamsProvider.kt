/*
 * Supplies three selected RadioParams for previews: plain, with the error flag, and disabled.
 * Because all three are selected, the error border appears only on the preview's unselected copy.
 */
package net.quamera.common.ui.controls

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class RadioParamsProvider : PreviewParameterProvider<RadioParams> {
    private val basicParams = RadioParams(
        selected = true,
        onClick = {},
    )
    override val values: Sequence<RadioParams> = sequenceOf(
        basicParams,
        basicParams.copy(showErrorWhenDisabled = true),
        basicParams.copy(enabled = false),
    )
}
