/*
 * Feeds three configurations to separator previews: the default with no text, which draws a single
 * line, and one text sample for each Type, covering both text colors.
 */
package net.quamera.common.ui.separator

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class SeparatorPreviewProvider : PreviewParameterProvider<SeparatorParams> {
    override val values: Sequence<SeparatorParams> = sequenceOf(
        SeparatorParams(),
        SeparatorParams(
            text = "Light",
            type = SeparatorParams.Type.Light,
        ),
        SeparatorParams(
            text = "Dark",
            type = SeparatorParams.Type.Dark,
        ),
    )
}
