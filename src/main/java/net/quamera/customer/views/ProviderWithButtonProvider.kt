/*
 * Supplies sample row data for Compose previews: a base row with the button shown, the same row
 * with it hidden, and one with long texts.
 */
package net.quamera.customer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.utils.ClickableItem

internal class ProviderWithButtonProvider : PreviewParameterProvider<ProviderWithButtonParams> {

    val params = ProviderWithButtonParams(
        serviceName = "Haircut + Blowdry",
        staffer = "with Alex Sample",
        clickableItem = ClickableItem.Show {}
    )

    /**
     * The long-text variant keeps the shown button, so wrapping or clipping is previewed beside
     * it.
     */
    override val values: Sequence<ProviderWithButtonParams> = sequenceOf(
        params,
        params.copy(clickableItem = ClickableItem.Hide),
        params.copy(
            serviceName = "Haircut + Blowdry very long service name",
            staffer = "with Alex Sample very long staffer"
        ),
    )
}
