/*
 * Gives eleven preview inputs that start at 0 and add 0.1 at each step, so the progress runs from
 * 0 to about 1.
 */
package net.quamera.common.ui.progress

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ProgressBarProvider : PreviewParameterProvider<ProgressBarParams> {
    override val values = generateSequence(0f) {
        (it + 0.1f)
    }.take(11).map { value ->
        ProgressBarParams(value)
    }
}
