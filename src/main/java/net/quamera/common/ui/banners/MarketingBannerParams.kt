/*
 * Holds the immutable settings of a marketing banner for Compose: text, description, size, an
 * optional image with an optional forced size, an optional button and a close control. The
 * background is a sealed choice, where each variant fixes whether it is cropped and which drawable
 * it uses; Gradient and Solid use none.
 */
package net.quamera.common.ui.banners

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableItem

@Immutable
data class MarketingBannerParams(
    val text: String,
    val description: String,
    val size: Size,
    @DrawableRes val image: Int?,
    val forceImageSize: Dp? = null,
    val background: Background = Background.Gradient,
    val button: ActionButtonParams? = null,
    val close: ClickableItem = ClickableItem.Hide,
) {
    sealed class Background(
        val isCropped: Boolean,
        @DrawableRes val drawableRes: Int? = null,
    ) {
        data object Gradient : Background(isCropped = false)
        data class Solid(val color: Color) : Background(isCropped = false)
        data object Wavy1 :
            Background(isCropped = true, drawableRes = R.drawable.marketing_banner_background_1)

        data object Wavy2 :
            Background(isCropped = true, drawableRes = R.drawable.marketing_banner_background_2)

        data object Wavy3 :
            Background(isCropped = true, drawableRes = R.drawable.marketing_banner_background_3)
    }

    enum class Size {
        Small,
        Large,
    }

    /**
     * An empty companion still lets extensions be declared on MarketingBannerParams.Companion.
     */
    companion object
}
