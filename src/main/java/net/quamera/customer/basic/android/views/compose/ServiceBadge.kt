/*
 * Draws a service-type badge by resolving the params' string resource and passing it, with the
 * params' icon, to the shared Badge. The badge uses the raw, extra-large style with content
 * aligned to the start. A preview stacks both badge kinds at full width under the custom
 * font-scale previews.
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
fun ServiceBadge(
    params: ServiceBadgeParams,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(params.text)
    Badge(
        params = BadgeParams(
            text = text,
            style = BadgeParams.Style.Raw,
            size = BadgeParams.Size.ExtraLarge(),
            startIcon = params.drawable,
            contentAlignment = Alignment.CenterStart,
        ),
        modifier = modifier.then(Modifier.height(32.dp))
    )
}

@CustomFontScalePreviews
@Composable
private fun WaitingTimeBoxPreview() {
    Column {
        ServiceBadge(
            params = ServiceBadgeParams.Online,
            modifier = Modifier.fillMaxWidth(),
        )
        ServiceBadge(
            params = ServiceBadgeParams.Mobile,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
