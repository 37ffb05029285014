/*
 * Bundles a drawable id with a tint, an optional forced size and an optional background, declared
 * Serializable.
 */
package net.quamera.common.ui.utils

import androidx.annotation.DrawableRes
import java.io.Serializable

data class IconParams(
    @DrawableRes
    val iconId: Int,
    val iconTint: QuameraColor = QuameraColor.Default,
    val forceIconSize: Int? = null,
    val backgroundParams: BackgroundParams? = null,
): Serializable {
    companion object
}
