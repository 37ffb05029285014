/*
 * Supplies sample SettingsBoxParams values for Compose previews through the
 * PreviewParameterProvider values sequence. A single base sample is combined with shared fixtures
 * (five listing rows, an end icon and a large positive badge), and each entry is built with the
 * data class copy, changing only the fields it exercises. Every sample therefore keeps the base
 * title, long description and no-op click handler. The nine entries add features step by step,
 * ending with cases for the toggle, the show/hide trigger, no card appearance and a
 * gradient-backed icon.
 */
package net.quamera.common.ui.settings

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Internal, so these samples are only visible within this module.
 */
internal class SettingsBoxParamsProvider : PreviewParameterProvider<SettingsBoxParams> {
    /**
     * Base for every entry: copy keeps its title, description and non-null no-op onClick unless an
     * entry overrides them, and none of them does.
     */
    private val basicParams = SettingsBoxParams(
        title = "Header",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Arcu turpis, consequa consectetur adipiscing",
        onClick = {},
    )
    /**
     * Shared by six of the nine entries; each row has only text and a no-op click.
     */
    private val listingItems = listOf(
        ListingBasicOptionParams(
            text = "Listing#1",
            onClick = {},
        ),
        ListingBasicOptionParams(
            text = "Listing#2",
            onClick = {},
        ),
        ListingBasicOptionParams(
            text = "Listing#3",
            onClick = {},
        ),
        ListingBasicOptionParams(
            text = "Listing#4",
            onClick = {},
        ),
        ListingBasicOptionParams(
            text = "Listing#5",
            onClick = {},
        ),
    )
    /**
     * End icon with an unspecified tint, used directly in two entries and as the template that the
     * last entry copies.
     */
    private val endIcon = IconParams(
        iconId = R.drawable.misc_marketing_disabled_off,
        iconTint = QuameraColor.Unspecified,
    )

    /**
     * One badge instance, reused by the sixth and eighth entries.
     */
    private val badge = BadgeParams(
        text = "Badge Large",
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.Large(),
    )

    /**
     * Each element becomes one preview, in sequence order. The toggle entry fixes checked at true
     * and ignores changes, hides the arrow and shows the Hide trigger. The Show-trigger entry
     * turns cardAppearance off. The last entry copies endIcon with another drawable, a white tint,
     * a forced size of 32 and a purple gradient background.
     */
    override val values: Sequence<SettingsBoxParams> = sequenceOf(
        basicParams,
        basicParams.copy(
            headerIcon = IconParams(
                iconId = R.drawable.payments_card,
                iconTint = QuameraColor.ContentPrimary,
            ),
        ),
        basicParams.copy(
            listingItems = listingItems,
        ),
        basicParams.copy(
            headerIcon = IconParams(
                iconId = R.drawable.payments_card,
                iconTint = QuameraColor.ContentPrimary,
            ),
            listingItems = listingItems,
        ),
        basicParams.copy(
            headerIcon = IconParams(
                iconId = R.drawable.payments_card,
                iconTint = QuameraColor.ContentPrimary,
            ),
            endContent = SettingsBoxParams.EndContent.Icon(endIcon),
            listingItems = listingItems,
        ),
        basicParams.copy(
            headerIcon = IconParams(
                iconId = R.drawable.payments_card,
                iconTint = QuameraColor.ContentPrimary,
            ),
            endContent = SettingsBoxParams.EndContent.Icon(endIcon),
            listingItems = listingItems,
            badgeParams = badge,
        ),
        basicParams.copy(
            headerIcon = IconParams(
                iconId = R.drawable.payments_card,
                iconTint = QuameraColor.ContentPrimary,
            ),
            endContent = SettingsBoxParams.EndContent.Toggle(
                toggleParams = ToggleParams(
                    checked = true,
                    onCheckedChange = { },
                ),
            ),
            arrowVisible = false,
            listingItems = listingItems,
            showHideTrigger = ClickableContent(
                content = SettingsBoxParams.ShowHideTrigger.Hide,
            ),
        ),
        basicParams.copy(
            badgeParams = badge,
            showHideTrigger = ClickableContent(
                content = SettingsBoxParams.ShowHideTrigger.Show,
            ),
            cardAppearance = false,
        ),
        basicParams.copy(
            endContent = SettingsBoxParams.EndContent.Icon(
                endIcon.copy(
                    iconId = R.drawable.payments_dollar,
                    iconTint = QuameraColor.ContentWhite,
                    forceIconSize = 32,
                    backgroundParams = BackgroundParams.Gradient(
                        gradient = QuameraGradient.GradientPurple,
                    ),
                ),
            ),
            arrowVisible = false,
            listingItems = listingItems,
        ),
    )
}
