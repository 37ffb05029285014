/*
 * Renders a service-type label as a raw-style, extra-large badge with a leading icon, and resolves
 * the label's string resource at composition time; a preview shows the Online type at full width.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.CustomFontScalePreviews

@Composable
fun ServiceTypeBadge(params: ServiceTypeBadgeParams, modifier: Modifier = Modifier) {
    // The height is fixed at 32dp on top of the caller's modifier, and start alignment keeps the
    // icon and text at the left edge when the badge is stretched wider.
    Badge(
        params = BadgeParams(
            text = stringResource(id = params.text),
            style = BadgeParams.Style.Raw,
            size = BadgeParams.Size.ExtraLarge(),
            startIcon = params.drawable,
            contentAlignment = Alignment.CenterStart,
        ),
        modifier = modifier.height(32.dp),
    )
}

@CustomFontScalePreviews
@Composable
private fun WaitingTimeBoxPreview() {
    Column {
        ServiceTypeBadge(
            params = ServiceTypeBadgeParams.Online,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
