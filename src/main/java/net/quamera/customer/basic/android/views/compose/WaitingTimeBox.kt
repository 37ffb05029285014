/*
 * Shows a waiting-time string as a large badge in the warning style with an hourglass icon, and
 * adds a preview of it.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.CustomFontScalePreviews

@Composable
fun WaitingTimeBox(
    waitTime: String,
    modifier: Modifier = Modifier
) {
    // The look is fixed here, and callers pass only the text and a modifier. Width therefore comes
    // from the caller, as the preview shows by using fillMaxWidth, with the content centered
    // inside.
    Badge(
        params = BadgeParams(
            text = waitTime,
            style = BadgeParams.Style.Warning,
            size = BadgeParams.Size.Large(),
            startIcon = R.drawable.misc_hourglass,
            contentAlignment = Alignment.Center
        ),
        modifier = modifier
    )
}

@CustomFontScalePreviews
@Composable
private fun WaitingTimeBoxPreview() {
    WaitingTimeBox(
        waitTime = "Wait time: 15min",
        modifier = Modifier.fillMaxWidth()
    )
}
