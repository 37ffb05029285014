/*
 * Supplies four preview variants, each copied from one base set of params: the plain row, the row
 * with a separator, combo services with a separator, and a long name.
 */
package net.quamera.customer.views.compose.booking

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ServiceNameWithPriceAndTimePreviewProvider : PreviewParameterProvider<ServiceNameWithPriceAndTimeParams> {

    /**
     * The base sets every optional text field but leaves combo services null and the separator
     * hidden.
     */
    private val baseParams = ServiceNameWithPriceAndTimeParams(
        name = "Mediderma DNA Recovery",
        price = "$80.00",
        option = "Option name",
        priceBeforeDiscount = "$90.00",
        time = "9:00 - 9:45"
    )

    override val values = sequenceOf(
        baseParams,
        baseParams.copy(
            separatorVisible = true,
        ),
        baseParams.copy(
            comboServices = listOf("Barber Cut'n Shave", "Hair wash"),
            separatorVisible = true,
        ),
        baseParams.copy(
            name = "Mediderma DNA Recovery \u2013 zabieg przeciwdzia\u0142aj\u0105cy fotostarzeniu si\u0119 sk\u00f3ry",
        )
    )
}
