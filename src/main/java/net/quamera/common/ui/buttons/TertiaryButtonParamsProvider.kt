/*
 * Builds tertiary ActionButtonParams for every combination of size, tertiary color, enabled state
 * and width mode, and offers them to Compose previews as a sequence.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TertiaryButtonParamsProvider : PreviewParameterProvider<ActionButtonParams> {
    override val values: Sequence<ActionButtonParams> = buildList {
        ActionButtonParams.Size.entries.forEach { size ->
            ActionButtonParams.TertiaryColor.entries.forEach { color ->
                listOf(true, false).forEach { enabled ->
                    listOf(true, false).forEach { fullWidth ->
                        val enabledText = buttonNameEnabled(enabled)
                        // Width is not in the label, so the two width variants of one size, color
                        // and enabled state carry identical text; fullWidth true gives wrapContent
                        // false.
                        add(
                            ActionButtonParams.createTertiary(
                                text = "Tertiary $size $color $enabledText",
                                color = color,
                                size = size,
                                enabled = enabled,
                                wrapContent = !fullWidth,
                            )
                        )
                    }
                }
            }
        }
    }.asSequence()
}
