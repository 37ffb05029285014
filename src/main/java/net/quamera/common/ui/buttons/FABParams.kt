/*
 * Holds immutable button settings: an optional icon and text, an enabled flag, a size and color
 * from fixed enums, and a required click callback.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.utils.IconParams

data class FABParams(
    val icon: IconParams? = null,
    val text: String? = null,
    val enabled: Boolean = true,
    val size: Size = Size.Small,
    val color: Color = Color.Black,
    val onClick: () -> Unit
) {
    enum class Size {
        ExtraSmall,
        Small,
        Large
    }

    enum class Color {
        Black,
        White
    }

    companion object
}
