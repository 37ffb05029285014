/*
 * Immutable settings for one calendar bar: text and fill are required, the main button may be
 * null, and every other element defaults to null.
 */
package net.quamera.common.ui.banners

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

data class CalendarBarParams(
    val text: String,
    val fill: Fill,
    val mainButton: ActionButtonParams?,
    val subText: String? = null,
    val icon: ClickableContent<IconParams>? = null,
    val additionalButton: ActionButtonParams? = null,
    val onClick: (() -> Unit)? = null,
) {

    /**
     * Selects the bar's background style; the previews use GRADIENT unless told otherwise.
     */
    enum class Fill {
        GRAY, GRADIENT, WARNING, NEON_YELLOW
    }

}
