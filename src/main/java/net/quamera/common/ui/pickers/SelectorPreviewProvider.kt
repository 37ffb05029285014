/*
 * Feeds Compose previews four sample selectors over eight fixed options.
 */
package net.quamera.common.ui.pickers

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SelectorPreviewProvider : PreviewParameterProvider<SelectorParams> {
    private val items = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5", "Option 6", "Option 7", "Option 8")
    /**
     * The start indices 0, 1 and 3 and the counts 5, 4 and 3 all fall inside 3..7, so no count is
     * clamped.
     */
    override val values: Sequence<SelectorParams> = sequenceOf(
        SelectorParams(items, 0, 5, {}),
        SelectorParams(items, 0, 4, {}),
        SelectorParams(items, 1, 3, {}),
        SelectorParams(items, 3, 5, {})
    )
}
