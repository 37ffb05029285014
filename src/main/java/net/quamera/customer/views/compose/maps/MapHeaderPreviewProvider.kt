package net.quamera.customer.views.compose.maps

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class MapHeaderPreviewProvider : PreviewParameterProvider<MapHeaderParams> {

    val baseParams = MapHeaderParams(
        leftItem = ClickableItem.Hide,
        rightItem = ClickableItem.Hide,
        onBottomSheetSupport = {},
    )

    /**
     * One preview per header state: both items hidden, then only the left, then only the right
     * shown.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(leftItem = ClickableItem.Show { }),
        baseParams.copy(rightItem = ClickableItem.Show { }),
    )
}
