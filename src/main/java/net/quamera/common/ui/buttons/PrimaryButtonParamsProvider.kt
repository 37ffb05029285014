/*
 * Builds one primary ActionButtonParams for every combination of size, primary color and enabled
 * state, and hands them to Compose previews as a sequence.
 */
package net.quamera.common.ui.buttons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PrimaryButtonParamsProvider : PreviewParameterProvider<ActionButtonParams> {
    override val values: Sequence<ActionButtonParams> = buildList {
        ActionButtonParams.Size.entries.forEach { size ->
            ActionButtonParams.PrimaryColor.entries.forEach { color ->
                listOf(true, false).forEach { enabled ->
                    val enabledText = buttonNameEnabled(enabled)
                    // The label repeats size, color and enabled state, so each preview is told
                    // apart by its own text; the order is size, then color, then enabled before
                    // disabled.
                    add(
                        ActionButtonParams.createPrimary(
                            text = "Primary $size $color $enabledText",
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

/**
 * The enabled state as it reads in a preview's button text.
 */
internal fun buttonNameEnabled(enabled: Boolean): String = if (enabled) "Enabled" else "Disabled"
