/*
 * Supplies six CardType values for Compose previews, with Filled shown twice: once with a gradient
 * and once with a solid colour.
 */
package net.quamera.common.ui.layout

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

class CardLayoutPreviewProvider : PreviewParameterProvider<CardType> {
    /**
     * Each value in the sequence becomes its own preview render.
     */
    override val values: Sequence<CardType> = sequenceOf(
        CardType.Elevated,
        CardType.Outlined,
        CardType.Selected,
        CardType.DashOutlined,
        CardType.Filled(fill = CardType.Fill.WithGradient(gradient = QuameraGradient.GradientPurple)),
        CardType.Filled(fill = CardType.Fill.WithColor(color = QuameraColor.BackgroundSecondary)),
    )
}
