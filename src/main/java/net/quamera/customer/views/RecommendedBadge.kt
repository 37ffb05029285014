/*
 * Shows a white badge with the recommended text and a thumbs-up start icon. Only its size comes
 * from RecommendedBadgeParams; the text, style and icon are fixed.
 */
package net.quamera.customer.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.customer.R

@Composable
fun RecommendedBadge(
    params: RecommendedBadgeParams,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to Badge unchanged.
    Badge(
        params = BadgeParams(
            text = stringResource(R.string.recommended),
            style = BadgeParams.Style.White,
            size = params.size,
            startIcon = R.drawable.control_thumb_up_fill_on,
        ),
        modifier = modifier,
    )
}
