/*
 * Renders a business's badges and an optional promoted label, stacked in a column 4dp apart, and
 * draws nothing when both are absent. BusinessBadges reads both from BusinessBadgesParams. Badges
 * wrap across lines in a flow row whose taps call params.onClick, while a badge with a shown info
 * icon also gives that icon its own click handler. The private InfoIcon draws the shared info
 * glyph at a size given in sp, and a preview builds the composable from a parameter provider.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.basic.R

@Composable
fun BusinessBadges(
    params: BusinessBadgesParams,
    modifier: Modifier = Modifier,
) {
    val badges = params.badges
    val promotedLabel = params.promotedLabel
    // Returning early means no Column is laid out, and the caller's modifier is not applied, when
    // there is nothing to show.
    if (badges.isEmpty() && promotedLabel == null) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (badges.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.noRippleClickable { params.onClick() },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                badges.forEach { badge ->
                    val extraInfoIcon = badge.extraInfoIcon
                    // Only the Show case adds an icon; any other ClickableItem value draws the
                    // plain badge.
                    if (extraInfoIcon is ClickableItem.Show) {
                        // keeps the badge and its info icon together in one row
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Badge(badge.badgeParams)
                            InfoIcon(
                                sizeSp = 16.sp,
                                modifier = Modifier.noRippleClickable(onClick = extraInfoIcon.onClick)
                            )
                        }
                    } else {
                        Badge(badge.badgeParams)
                    }
                }
            }
        }

        // The row stays clickable even when the label's onClick is null; the safe call makes such
        // a tap do nothing.
        promotedLabel?.let { promotedLabel ->
            Row(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .noRippleClickable(onClick = { promotedLabel.onClick?.invoke() }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = promotedLabel.content,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphXS,
                )
                // This icon is smaller than the badge icon (12sp versus 16sp) and has no click
                // handler of its own, so taps on it go to the row.
                InfoIcon(sizeSp = 12.sp)
            }
        }
    }
}

@Composable
private fun InfoIcon(
    sizeSp: TextUnit,
    modifier: Modifier = Modifier,
) {
    // The size arrives in sp and is converted with toDp. The 4dp start padding separates the icon
    // from the badge or text before it. The null contentDescription marks the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.control_info_circle_fill_off),
        contentDescription = null,
        modifier = modifier
            .padding(start = 4.dp)
            .size(sizeSp.toDp()),
        tint = QuameraTheme.colors.contentPrimary
    )
}


@Composable
private fun BusinessBadgesPreview(
    @PreviewParameter(BusinessBadgesProvider::class) params: @Composable () -> BusinessBadgesParams,
) {
    // The params lambda is composable, so it is invoked here, during composition, to build the
    // parameters.
    BusinessBadges(params = params())
}
