/*
 * Feeds Compose previews four IconParams, each copied from one bell-icon base with some fields
 * changed: plain, on a color background, white on a gradient, and forced to size 68.
 */
package net.quamera.common.ui.utils

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R

class IconParamsProvider : PreviewParameterProvider<IconParams> {

    private val basicParams = IconParams(iconId = R.drawable.control_bell, iconTint = QuameraColor.BorderSea)

    override val values = sequenceOf(
        basicParams,
        basicParams.copy(backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)),
        basicParams.copy(iconTint = QuameraColor.ContentWhite, backgroundParams = BackgroundParams.Gradient(QuameraGradient.GradientPurple)),
        basicParams.copy(forceIconSize = 68),
    )
}
