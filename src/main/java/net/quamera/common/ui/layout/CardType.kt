/*
 * Lists every card style as a sealed hierarchy, so a when over CardType can be exhaustive; only
 * Filled carries data.
 */
package net.quamera.common.ui.layout

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient

sealed interface CardType {
    interface Fill {
        data class WithColor(
            val color: QuameraColor = QuameraColor.BackgroundPrimary
        ) : Fill

        data class WithGradient(
            val gradient: QuameraGradient = QuameraGradient.GradientPurple
        ) : Fill
    }

    data object Elevated : CardType
    data object Outlined : CardType
    /**
     * Filled has no default fill, though each Fill variant has its own default.
     */
    data class Filled(
        val fill: Fill
    ) : CardType
    data object DashOutlined : CardType
    data object Selected : CardType
}
