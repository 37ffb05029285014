/*
 * Renders a business's badges and an optional promoted label as a left-aligned column, and emits
 * nothing when both are absent. Badges wrap in a flow row that calls params.onClick when tapped. A
 * badge whose extra info icon is ClickableItem.Show gets a trailing info icon with its own click
 * handler. The promoted label shows its text beside a smaller info icon and calls the label's
 * optional onClick.
 */
package net.quamera.customer.views.compose.businessdetails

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
import net.quamera.customer.R

@Composable
fun BusinessBadges(params: BusinessBadgesParams, modifier: Modifier = Modifier) {
    // Returning before Column means no empty layout and none of the caller's modifier is applied.
    if (params.badges.isEmpty() && params.promotedLabel == null) {
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        if (params.badges.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.noRippleClickable { params.onClick() },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                params.badges.forEach { data ->
                    val extraInfoIcon = data.extraInfoIcon
                    // Reading into a local lets the is-check smart-cast, exposing onClick.
                    if (extraInfoIcon is ClickableItem.Show) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Badge(params = data.badgeParams)
                            // This 16.sp icon has its own click handler, separate from the
                            // row-wide params.onClick.
                            InfoIcon(
                                sizeSp = 16.sp,
                                modifier = Modifier.noRippleClickable(onClick = extraInfoIcon.onClick)
                            )
                        }
                    } else {
                        Badge(params = data.badgeParams)
                    }
                }
            }
        }
        // The whole row, text and icon, is one tap target; a null onClick makes the tap a no-op.
        params.promotedLabel?.let { promotedLabel ->
            Row(
                modifier = Modifier
                    .padding(vertical = 6.dp)
                    .noRippleClickable { params.promotedLabel?.onClick?.invoke() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // content must hold a String at runtime, or this cast throws.
                Text(
                    text = promotedLabel.content as String,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphXS,
                )
                // No modifier is passed, so taps on this icon fall to the row's handler.
                InfoIcon(sizeSp = 12.sp)
            }
        }
    }
}

@Composable
private fun InfoIcon(sizeSp: TextUnit, modifier: Modifier = Modifier) {
    // The null contentDescription leaves the icon without a spoken label. Start padding precedes
    // size, so the 4dp gap sits outside the icon.
    Icon(
        painter = painterResource(R.drawable.control_info_circle_fill_off),
        contentDescription = null,
        modifier = modifier
            .padding(start = 4.dp)
            .size(sizeSp.toDp()),
        tint = QuameraTheme.colors.contentPrimary,
    )
}

/**
 * Params arrive as a composable lambda, invoked here during composition.
 */
@Composable
private fun BusinessBadgesPreview(
    @PreviewParameter(BusinessBadgesProvider::class) params: @Composable () -> BusinessBadgesParams
) {
    BusinessBadges(params = params())
}
