/*
 * Renders a settings entry from one SettingsBoxParams. SettingsBox chooses the outer shell: either
 * an elevated CardLayout that takes the caller's modifier and click, or a bare content column that
 * gets them directly. SettingsBoxContent then lays out the pieces from top to bottom: an optional
 * badge, a header row (optional icon, title with optional description, optional end icon or
 * toggle, optional chevron), optional listing rows and an optional show/hide trigger. Each
 * optional piece appears only when its params field is non-null or its flag is set. Each piece
 * carries a test tag so UI tests can find it.
 */
package net.quamera.common.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.controls.Toggle
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalHideDetailsText
import net.quamera.common.ui.theme.LocalShowDetailsText
import net.quamera.common.ui.utils.EspressoTestTags
import net.quamera.common.ui.utils.background
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.common.ui.utils.noRippleClickableIfNotNull

@Composable
fun SettingsBox(
    params: SettingsBoxParams,
    modifier: Modifier = Modifier,
) {
    // In the card branch, the caller's modifier and onClick go to CardLayout, so the content gets
    // a fresh Modifier and they are not applied a second time.
    if (params.cardAppearance) {
        CardLayout(cardType = CardType.Elevated, modifier = modifier, onClick = params.onClick) {
            SettingsBoxContent(params, Modifier)
        }
    } else {
        // The click modifier is chained before the 16 dp padding that SettingsBoxContent adds, so
        // the clickable area includes that padding.
        SettingsBoxContent(params, modifier.clickableIfNotNull(params.onClick))
    }
}

@Composable
private fun SettingsBoxContent(params: SettingsBoxParams, modifier: Modifier) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        params.badgeParams?.let { badgeParams ->
            Badge(
                params = badgeParams,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .testTag("settings_box_badge")
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The header icon defaults to 32 dp when forceIconSize is null.
            params.headerIcon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size((icon.forceIconSize ?: 32).dp)
                        .testTag("settings_box_icon"),
                    tint = icon.iconTint()
                )
            }
            // Weight 1f gives the text column all width left after the icons, which keeps the end
            // content and chevron against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = params.title,
                    modifier = Modifier.testTag("settings_box_title"),
                    style = QuameraTheme.typography.headingXS,
                    color = QuameraTheme.colors.contentPrimary
                )
                params.description?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .testTag("settings_box_description"),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentSecondary
                    )
                }
            }
            // The end content is at most one of an icon or a toggle. Both are vertically centred
            // and set 24 dp from the text.
            when (val endContent = params.endContent) {
                is SettingsBoxParams.EndContent.Icon -> {
                    val icon = endContent.iconParams
                    Icon(
                        painter = painterResource(id = icon.iconId),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 24.dp)
                            .background(icon.backgroundParams)
                            .let {
                                // The inner 16 dp padding is added only when a background is
                                // drawn. With a background and no forced size, the 64 dp icon sits
                                // inside a 96 dp background (16 + 64 + 16), after the 24 dp start
                                // gap.
                                if (icon.backgroundParams == null) it else it.padding(16.dp)
                            }
                            .size((icon.forceIconSize ?: 64).dp),
                        tint = icon.iconTint()
                    )
                }
                is SettingsBoxParams.EndContent.Toggle -> Toggle(
                    params = endContent.toggleParams,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 24.dp)
                )

                // With no end content, nothing is drawn, and the chevron, if visible, follows the
                // text column directly.
                null -> Unit
            }
            // The chevron is independent of endContent, so it can appear next to an end icon or
            // toggle.
            if (params.arrowVisible) {
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_right_small),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp)
                        .size(24.dp)
                        .testTag("settings_box_chevron"),
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
        // The 16 dp spacer is emitted only when a listing list exists. Each row is tagged by its
        // index so tests can address rows by position.
        params.listingItems?.let {
            Spacer(modifier = Modifier.height(16.dp))
            it.forEachIndexed { index, listingItem ->
                ListingBasicOption(
                    listingItem,
                    modifier = Modifier
                        .testTag(EspressoTestTags.getSettingsBoxListingTag(index))
                )
            }
        }

        params.showHideTrigger?.let { showHideTrigger ->
            val (text, icon) = if (showHideTrigger.content == SettingsBoxParams.ShowHideTrigger.Show) {
                LocalShowDetailsText.current to R.drawable.control_chevron_down_small
            } else {
                LocalHideDetailsText.current to R.drawable.control_chevron_up_small
            }
            // The separator styling depends on the last listing item's bottomLineVisible, and a
            // missing or empty listing counts as false. The click modifier comes before the 4 dp
            // top padding, so that padding is part of the tappable row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(params.listingItems?.lastOrNull()?.bottomLineVisible ?: false,
                        Modifier,
                        Modifier
                            .padding(top = 16.dp)
                            .drawTopLine(QuameraTheme.colors.borderPrimary)
                    )
                    .noRippleClickableIfNotNull(showHideTrigger.onClick)
                    .padding(top = 4.dp)
                    .testTag("settings_box_show_hide_trigger"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .testTag("settings_box_show_hide_trigger_text"),
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary
                )
                Icon(
                    painterResource(icon),
                    null,
                    Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentSecondary
                )
            }
        }
    }
}

/**
 * Renders one preview for each SettingsBoxParams supplied by SettingsBoxParamsProvider.
 */
@Preview
@Composable
private fun SettingsBoxPreview(
    @PreviewParameter(SettingsBoxParamsProvider::class) params: SettingsBoxParams,
) {
    SettingsBox(params)
}
