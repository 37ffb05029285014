package net.quamera.common.ui.settings

import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Allows to customize Common SettingsBox with following items:
 *
 * @param [title] the main content of settings box item
 * @param [description] the secondary content of settings box item
 * @param [headerIcon] icon placed in the item header section, optional
 * @param [badgeParams] to add badge to the header row, optional
 * @param [endContent] end content of settings box. It can be an icon or a toggle, optional
 * @param [arrowVisible] whether to show the arrow, default true
 * @param [cardAppearance] whether the settings box item appears on the card, default true
 * @param [listingItems] list of [ListingBasicOptionParams] items, optional
 * @param [showHideTrigger] model of the show/hide triggering button, optional
 * @param [onClick] tap event on whole item, optional
 */
data class SettingsBoxParams(
    val title: String,
    val description: String?,
    val headerIcon: IconParams? = null,
    val badgeParams: BadgeParams? = null,
    val endContent: EndContent? = null,
    val arrowVisible: Boolean = true,
    val cardAppearance: Boolean = true,
    val listingItems: List<ListingBasicOptionParams>? = null,
    val showHideTrigger: ClickableContent<ShowHideTrigger>? = null,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * Used as the content of showHideTrigger. When showHideTrigger is null, the box gets no
     * show/hide trigger.
     */
    enum class ShowHideTrigger {
        Show,
        Hide,
    }

    /**
     * Sealed, so the end slot holds exactly one of an icon or a toggle, never both, and a when
     * over it needs no else branch.
     */
    sealed class EndContent {
        data class Icon(val iconParams: IconParams) : EndContent()
        data class Toggle(val toggleParams: ToggleParams) : EndContent()
    }
}
