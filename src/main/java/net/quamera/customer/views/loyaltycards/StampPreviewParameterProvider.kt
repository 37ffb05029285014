/*
 * Feeds six create results to StampPreview, covering unstamped, used and stamped slots on both
 * partial and full cards.
 */
package net.quamera.customer.views.loyaltycards

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class StampPreviewParameterProvider : PreviewParameterProvider<StampParams> {

    override val values: Sequence<StampParams> = sequenceOf(
        StampParams.create(1, 10),
        StampParams.create(1, 10, true, true),
        StampParams.create(1, 10, true),
        StampParams.create(1, 1, true),
        StampParams.create(1, 1),
        StampParams.create(1, 1, true, true),
    )
}
