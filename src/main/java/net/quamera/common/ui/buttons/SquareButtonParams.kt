/*
 * Describes a square button's optional content (icon, headers, nested button), its shape flag, its
 * selection state and an optional click action, and every field has a default.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent

data class SquareButtonParams(
    val icon: Icon? = null,
    val header: String? = null,
    val subHeader: String? = null,
    val headerLarge: String? = null,
    val button: ClickableContent<String>? = null,
    val isSquare: Boolean = true,
    val state: State = State.NotSelected,
    val onClick: (() -> Unit)? = null,
) {

    companion object {}

    /**
     * When no tint is given, the icon uses QuameraColor.Default.
     */
    data class Icon(
        val resourceId: Int,
        val size: IconSize,
        val tint: QuameraColor = QuameraColor.Default,
    )


    enum class IconSize {
        Small,
        Large,
        ExtraLarge
    }

    enum class State {
        Disabled,
        Selected,
        NotSelected,
    }
}
