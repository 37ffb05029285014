package net.quamera.customer.views.compose.maps

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class MapHeaderPreviewProvider : PreviewParameterProvider<MapHeaderParams> {

    val baseParams = MapHeaderParams(
        enableLocationBadge = ClickableItem.Hide,
        updateLocationServicesButton = ClickableItem.Hide,
        onBackPressed = {},
    )

    /**
     * One preview per header state: both items hidden, then only the badge, then only the button
     * shown.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(enableLocationBadge = ClickableItem.Show { }),
        baseParams.copy(updateLocationServicesButton = ClickableItem.Show { }),
    )
}
