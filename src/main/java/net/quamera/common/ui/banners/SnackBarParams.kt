/*
 * Immutable snack bar settings: an optional title, a required description, a placement type
 * defaulting to bottom-anchored, and an optional header icon and button; the close control is
 * hidden by default.
 */
package net.quamera.common.ui.banners

import androidx.compose.runtime.Immutable
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

@Immutable
data class SnackBarParams(
    val title: String?,
    val description: String,
    val type: Type = Type.ANCHORED_BOTTOM,
    val headerIcon: ClickableContent<Int>? = null,
    val close: ClickableItem = ClickableItem.Hide,
    val button: ActionButtonParams? = null,
) {
    companion object;

    enum class Type {
        ANCHORED_BOTTOM,
        UNANCHORED,
    }
}
