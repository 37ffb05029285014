/*
 * Renders a list of badge params inside a FlowRow, which wraps the badges onto further lines when
 * a line is full. The caller's modifier and the params' onClick are both passed to g_2.f to build
 * the row's modifier. Three light/dark previews feed it hand-built badge lists: a labelled first
 * badge followed by icon-only ones, two labelled service badges in Basic style, and five labelled
 * badges.
 */
package net.quamera.customer.views.businessdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R

import p1.h_2

import pe.a_2

import re.g_2

/**
 * Badges are shown in list order, and an empty list yields an empty row. onClick is wrapped in a
 * lambda that invokes params.onClick when it runs.
 */
@Composable
fun BusinessBadges(
    params: BusinessBadgesParams,
    modifier: h_2 = h_2.r4,
) {
    // mainAxisSpacing puts 8dp between badges on one line; crossAxisSpacing puts 4dp between
    // wrapped lines.
    FlowRow(
        modifier = g_2.f(
            modifier = modifier,
            onClick = { params.onClick.invoke() }
        ),
        crossAxisSpacing = 4.dp,
        mainAxisSpacing = 8.dp,
        content = {
            params.badges.forEach { badge ->
                a_2.a(badge)
            }
        },
    )
}

@PreviewLightDark
@Composable
private fun ShortBusinessBadgesPreview() {
    // Only the first badge carries text and the rest are icon-only, which is the shape
    // EXPAND_FIRST mode produces for a business.
    val badgeParams = BadgeParams(text = null, style = BadgeParams.Style.Raw, size = BadgeParams.Size.Small, startIcon = null)
    BusinessBadges(
        params = BusinessBadgesParams(
            listOf(
                badgeParams.b(
                    iconRes = R.drawable.misc_discount,
                    text = "Save up to 10%",
                ),
                badgeParams.b(iconRes = R.drawable.control_thumb_up_fill_off),
                badgeParams.b(iconRes = R.drawable.users_groups_mobile_services),
                badgeParams.b(iconRes = R.drawable.misc_video),
                badgeParams.b(iconRes = R.drawable.control_clock_fill_off),
            ),
            onClick = {},
        ),
    )
}

@PreviewLightDark
@Composable
private fun ServiceBadgesPreview() {
    // Basic style, with mobile before add-ons, the order in which the service builder adds them.
    val badgeParams = BadgeParams(text = null, style = BadgeParams.Style.Basic, size = BadgeParams.Size.Small, startIcon = null)
    BusinessBadges(
        params = BusinessBadgesParams(
            listOf(
                badgeParams.b(iconRes = R.drawable.users_groups_mobile_services, text = "Mobile services"),
                badgeParams.b(
                    iconRes = R.drawable.payments_shopping_bag,
                    text = "Add-ons",
                ),
            ),
            onClick = {},
        ),
    )
}

@PreviewLightDark
@Composable
private fun LongBusinessBadgesPreview() {
    // Long labels on all five badges exercise wrapping onto further lines.
    val badgeParams = BadgeParams(text = null, style = BadgeParams.Style.Raw, size = BadgeParams.Size.Small, startIcon = null)
    BusinessBadges(
        params = BusinessBadgesParams(
            listOf(
                badgeParams.b(
                    iconRes = R.drawable.misc_discount,
                    text = "Save up to 10%",
                ),
                badgeParams.b(iconRes = R.drawable.control_thumb_up_fill_off, text = "Acme recommended"),
                badgeParams.b(iconRes = R.drawable.users_groups_mobile_services, text = "Mobile services"),
                badgeParams.b(iconRes = R.drawable.misc_video, text = "Online services"),
                badgeParams.b(iconRes = R.drawable.control_clock_fill_off, text = "Rare openings"),
            ),
            onClick = {},
        ),
    )
}
