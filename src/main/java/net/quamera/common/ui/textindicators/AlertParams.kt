/*
 * Describes one text alert: its text, style type, size, icon choice, span boldness, an optional
 * tag-click callback and an optional action button.
 */
package net.quamera.common.ui.textindicators

import java.io.Serializable
import net.quamera.common.ui.buttons.ActionButtonParams

data class AlertParams(
    val text: String,
    val type: Type = Type.Neutral,
    val size: Size = Size.Default,
    val customIcon: Int? = null,
    val withIcon: Boolean = true,
    val boldClickableSpan: Boolean = true,
    val onTextTagClicked: ((String) -> Unit)? = null,
    val buttonParams: ActionButtonParams? = null,
) : Serializable {
    enum class Type {
        Neutral, Warning, Error, Success, TipsAndTricks, Security
    }

    enum class Size {
        Default, Small
    }

    /**
     * Left empty so other code can declare companion extensions on AlertParams.
     */
    companion object
}
