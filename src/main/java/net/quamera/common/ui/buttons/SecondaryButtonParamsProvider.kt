/*
 * Builds one secondary ActionButtonParams for every combination of size, secondary color and
 * enabled state, giving Compose previews a sequence of them.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class SecondaryButtonParamsProvider : PreviewParameterProvider<ActionButtonParams> {
    /**
     * The list is filled once when the provider is built; asSequence only wraps it, so the values
     * are not rebuilt on each read.
     */
    override val values: Sequence<ActionButtonParams> = buildList {
        ActionButtonParams.Size.entries.forEach { size ->
            ActionButtonParams.SecondaryColor.entries.forEach { color ->
                listOf(true, false).forEach { enabled ->
                    val enabledText = buttonNameEnabled(enabled)
                    add(
                        ActionButtonParams.createSecondary(
                            text = "Secondary $size $color $enabledText",
                            color = color,
                            size = size,
                            enabled = enabled,
                        )
                    )
                }
            }
        }
    }.asSequence()
}
