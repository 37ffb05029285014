/*
 * Draws a rounded, bordered calendar banner row from a CalendarBarParams: an optional icon, a main
 * text with optional subtext, up to two action buttons, and a trailing chevron when the whole bar
 * is clickable. The fill value selects the background. The WARNING fill also switches the border
 * and the default icon tint to warning colors. A private preview renders the bar once for each
 * params value supplied by CalendarBarPreviewProvider.
 */
package net.quamera.common.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.clickableIfNotNull
import net.quamera.common.ui.utils.noRippleClickableIfNotNull

@Composable
fun CalendarBar(params: CalendarBarParams, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(8.dp)
    val borderWidth = 1.dp
    // WARNING is the only fill that gets the warning border; every other fill uses the white
    // border.
    val borderColor = if (params.fill == CalendarBarParams.Fill.WARNING) QuameraTheme.colors.borderWarning else QuameraTheme.colors.borderWhite

    modifier.run {
        // Clipping comes before the click handler so its ripple stays inside the rounded shape,
        // and padding comes after the background so the fill covers the padded area. Minimum
        // height is 40 + 2 × 1 = 42 dp, and horizontal padding is 8 + 1 = 9 dp.
        border(borderWidth, borderColor, shape)
            .clip(shape)
            .clickableIfNotNull(params.onClick)
            .sizeIn(minHeight = 40.dp + 2 * borderWidth)
            .then(
                when (params.fill) {
                    // Each Fill value maps to its own background, drawn in the same rounded shape
                    // as the border.
                    CalendarBarParams.Fill.GRADIENT -> Modifier.background(
                        brush = QuameraGradient.GradientPurple(), shape
                    )

                    CalendarBarParams.Fill.GRAY -> Modifier.background(
                        QuameraTheme.colors.backgroundSecondary, shape
                    )

                    CalendarBarParams.Fill.WARNING -> Modifier.background(
                        QuameraTheme.colors.backgroundWarningLight, shape
                    )

                    CalendarBarParams.Fill.NEON_YELLOW -> Modifier.background(
                        QuameraTheme.colors.backgroundNeonYellow, shape
                    )
                }
            )
            .padding(horizontal = 8.dp + borderWidth, vertical = 4.dp)
    }.let {
        // The modifier chain built above becomes the Row's modifier through let. Children are
        // spaced 8 dp apart and centered vertically.
        Row(
            modifier = it,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon defaults to 24 dp unless forceIconSize is set. Its own click handler runs
            // without a ripple, separately from the bar's click.
            params.icon?.let { icon ->
                Icon(
                    painter = painterResource(id = icon.content.iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .size((icon.content.forceIconSize ?: 24).dp)
                        .noRippleClickableIfNotNull(icon.onClick),
                    tint = when {
                        // Tint precedence: an explicit non-default iconTint wins, then the warning
                        // content color for the WARNING fill, then the primary content color.
                        icon.content.iconTint != QuameraColor.Default -> icon.content.iconTint()
                        params.fill == CalendarBarParams.Fill.WARNING -> QuameraTheme.colors.contentWarning
                        else -> QuameraTheme.colors.contentPrimary
                    }
                )
            }

            // Weight 1f gives the text column the width left after the icon, buttons and chevron.
            // Long text is ellipsized at two lines for the main text and one line for the subtext.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = params.text,
                    modifier = Modifier.testTag("calendar_bar_text"),
                    color = QuameraTheme.colors.contentPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = QuameraTheme.typography.labelS
                )
                params.subText?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTag("calendar_bar_subtext"),
                        color = QuameraTheme.colors.contentPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
            }

            // The additional button is placed before the main button, so the main button sits
            // last, just before any chevron.
            params.additionalButton?.let {
                ActionButton(params = it, Modifier.testTag("calendar_banner_secondary_button"))
            }
            params.mainButton?.let {
                ActionButton(params = it, Modifier.testTag("calendar_banner_main_button"))
            }

            // The chevron shows only when the bar itself is clickable, the same condition that
            // drives clickableIfNotNull above.
            if (params.onClick != null) {
                Icon(
                    painter = painterResource(id = R.drawable.control_chevron_right_small),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
@Preview
private fun CalendarBarPreview(@PreviewParameter(provider = CalendarBarPreviewProvider::class) params: CalendarBarParams) {
    CalendarBar(params)
}
