/*
 * Supplies sample rows to Compose previews, each one copied from a single base row so it differs
 * only in the fields it overrides.
 */
package net.quamera.customer.basic.android.views.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ServiceNameWithPriceAndTimePreviewProvider :
    PreviewParameterProvider<ServiceNameWithPriceAndTimeParams> {

    private val baseParams = ServiceNameWithPriceAndTimeParams(
        name = "Mediderma DNA Recovery",
        price = "$80.00",
        option = "Option name",
        priceBeforeDiscount = "$90.00",
        time = "9:00 - 9:45",
    )

    /**
     * The five cases are the base row, the base row with a separator, a combo list with a
     * separator, an overlong name, and a non-null premium click handler.
     */
    override val values: Sequence<ServiceNameWithPriceAndTimeParams> = sequenceOf(
        baseParams,
        baseParams.copy(
            separatorVisible = true
        ),
        baseParams.copy(
            comboServices = listOf(
                "Barber Cut'n Shave", "Hair wash"
            ),
            separatorVisible = true
        ),
        baseParams.copy(
            name = "Mediderma DNA Recovery – zabieg przeciwdziałający fotostarzeniu się skóry",
        ),
        baseParams.copy(
            onPremiumTimeSlotClick = {}
        )
    )
}
