/*
 * Feeds mocked add-on parameters to Compose previews.
 */
package net.quamera.customer.booking.views.addons

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.customer.booking.mvvm.mocks.addons.AddonsSelectionMocked

internal class AddonItemPreviewProvider : PreviewParameterProvider<AddonItemParams> {
    /**
     * Each element of the mocked collection is rendered as its own preview.
     */
    override val values: Sequence<AddonItemParams> = AddonsSelectionMocked.addonsParams.asSequence()
}
