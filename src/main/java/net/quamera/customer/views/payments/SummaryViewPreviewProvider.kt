/*
 * Supplies sample AppointmentSummaryParams to Compose previews that use this provider. All five
 * samples are built from one base service row and one subtotal row. They vary the subtotal
 * (present or null), the number of services (one, three or four) and which row carries an add-on,
 * so that the summary layout can be checked for each case.
 */
package net.quamera.customer.views.payments

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

@Suppress("VariableNaming")
internal class SummaryViewPreviewProvider : PreviewParameterProvider<AppointmentSummaryParams> {

    /**
     * The base row has no add-ons and keeps bottomLineVisible at its default of false. Every row
     * in the samples below is this row, or a copy of it with an add-on list, so none of them sets
     * the bottom line.
     */
    private val serviceParams = AppointmentSummaryParams.ServiceParams(
        serviceName = "Mediderma DNA Recovery ",
        withStaffer = "with Jordan",
        servicePrice = "$80.00",
        serviceDuration = "4:45 - 5:30",
        addons = null,
    )

    private val subtotalParams = AppointmentSummaryParams.SubtotalItemParams(
        label = "Subtotal",
        value = "$12.00",
    )

    /**
     * The samples come in this order: one service with a subtotal, one service without a subtotal,
     * three services with the add-on on the last row, three services with the add-on in the
     * middle, and four services with the add-on on the second row.
     */
    override val values = sequenceOf(
        AppointmentSummaryParams(
            services = listOf(serviceParams),
            subtotal = subtotalParams,
        ),
        AppointmentSummaryParams(
            services = listOf(serviceParams),
            subtotal = null,
        ),
        AppointmentSummaryParams(
            services = listOf(
                serviceParams,
                serviceParams,
                serviceParams.copy(
                    addons = listOf(
                        AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                            name = "Add on test name",
                            price = "$10.00"
                        )
                    ),
                ),
            ),
            subtotal = subtotalParams,
        ),
        AppointmentSummaryParams(
            services = listOf(
                serviceParams,
                serviceParams.copy(
                    addons = listOf(
                        AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                            name = "Add on test name",
                            price = "$10.00"
                        )
                    ),
                ),
                serviceParams,
            ),
            subtotal = subtotalParams,
        ),
        AppointmentSummaryParams(
            services = listOf(
                serviceParams,
                serviceParams.copy(
                    addons = listOf(
                        AppointmentSummaryParams.ServiceParams.AddOnBookingPaymentItemParams(
                            name = "Add on test name",
                            price = "$10.00"
                        )
                    ),
                ),
                serviceParams,
                serviceParams,
            ),
            subtotal = subtotalParams,
        )
    )
}
