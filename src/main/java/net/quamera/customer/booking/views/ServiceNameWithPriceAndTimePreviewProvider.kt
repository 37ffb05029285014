/*
 * Supplies Compose preview tooling with four sample parameter sets, each made from one shared base
 * value by copy, so every variant differs only in the fields it overrides.
 */
package net.quamera.customer.booking.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ServiceNameWithPriceAndTimePreviewProvider : PreviewParameterProvider<ServiceNameWithPriceAndTimeParams> {

    private val baseParams = ServiceNameWithPriceAndTimeParams(
        name = "Mediderma DNA Recovery",
        price = "$80.00",
        option = "Option name",
        priceBeforeDiscount = "$90.00",
        time = "9:00 - 9:45",
    )

    /**
     * The last entry passes its string positionally, so copy replaces only the first parameter,
     * name.
     */
    override val values: Sequence<ServiceNameWithPriceAndTimeParams> = sequenceOf(
        baseParams,
        baseParams.copy(separatorVisible = true),
        baseParams.copy(comboServices = listOf("Barber Cut'n Shave", "Hair wash"), separatorVisible = true),
        baseParams.copy(
            "Mediderma DNA Recovery – zabieg przeciwdziałający fotostarzeniu się skóry"
        )
    )
}
