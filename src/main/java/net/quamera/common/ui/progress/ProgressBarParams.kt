/*
 * Holds the progress fraction and the track and fill colours that ProgressBar draws, with both
 * colours given defaults.
 */
package net.quamera.common.ui.progress

import net.quamera.common.ui.utils.QuameraColor

data class ProgressBarParams(
    val progress: Float,
    val backgroundColor: QuameraColor = QuameraColor.BackgroundSecondary,
    val progressColor: QuameraColor = QuameraColor.BackgroundPositive,
) {
    companion object
}
