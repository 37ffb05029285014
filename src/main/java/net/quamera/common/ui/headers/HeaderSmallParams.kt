/*
 * Holds the settings for a small header: a required title, an optional subtitle, their colors, an
 * optional leading icon, up to two trailing icons, an optional toggle and an optional text button.
 * Each clickable part pairs its content with a click handler. The companion factory covers the
 * common case of a back arrow plus an optional help icon, chosen by show or hide values.
 */
package net.quamera.common.ui.headers

import net.quamera.common.ui.R
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams

data class HeaderSmallParams(
    val leftIcon: ClickableContent<IconParams>?,
    val text: String,
    val textColor: QuameraColor = QuameraColor.ContentPrimary,
    val subText: String? = null,
    val subTextColor: QuameraColor = QuameraColor.ContentSecondary,
    val firstEndIcon: ClickableContent<IconParams>? = null,
    val secondEndIcon: ClickableContent<IconParams>? = null,
    val toggle: Toggle? = null,
    val tertiaryButton: ClickableContent<String>? = null,
) {
    /**
     * Carries both the checked state and its change callback, so the switch never stores state
     * itself; the caller passes a new checked value.
     */
    data class Toggle(
        val checked: Boolean,
        val onCheckedChange: ((Boolean) -> Unit),
    )

    companion object {
        fun createSimple(
            back: ClickableItem,
            text: String,
            hint: ClickableItem = ClickableItem.Hide,
        ) = HeaderSmallParams(
            leftIcon = (back as? ClickableItem.Show)?.let {
                // Only ClickableItem.Show produces a back icon; any other value leaves leftIcon
                // null.
                ClickableContent(
                    IconParams(
                        R.drawable.control_back,
                        QuameraColor.ContentPrimary,
                    ), it.onClick
                )
            },
            text = text,
            firstEndIcon = (hint as? ClickableItem.Show)?.let {
                // Help goes in the first trailing slot, and since hint defaults to Hide, no
                // trailing icon appears by default.
                ClickableContent(
                    IconParams(
                        R.drawable.control_help_circle,
                        QuameraColor.ContentPrimary,
                    ), it.onClick
                )
            },
        )
    }
}
