/*
 * Supplies sample TravelingServiceParams to Compose previews, one for each ClickableItem variant
 * used here.
 */
package net.quamera.customer.views.compose.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.common.ui.utils.ClickableItem

internal class TravelingServiceProvider : PreviewParameterProvider<TravelingServiceParams> {
    /**
     * The fee strings are preformatted text, and the Show lambda is empty, so previews get no
     * click behaviour.
     */
    override val values: Sequence<TravelingServiceParams> = sequenceOf(
        TravelingServiceParams(
            travelingFee = "$50.00",
            travelPolicy = ClickableItem.Show { }
        ),
        TravelingServiceParams(
            travelingFee = "$80.00",
            travelPolicy = ClickableItem.Hide
        )
    )
}
