/*
 * Supplies three fixed English samples: prepayment only, cancellation fee only, and both together.
 * The preview renders one item for each case, so each wording can be checked in isolation.
 */
package net.quamera.customer.views.compose.bookingpayment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class NoShowProtectionInfoItemParamsProvider : PreviewParameterProvider<NoShowProtectionInfoItemParams> {
    /**
     * sequenceOf builds the values eagerly. The third sample joins the first two bodies with
     * "\n\n", so the preview shows a two-paragraph text inside a single item.
     */
    override val values: Sequence<NoShowProtectionInfoItemParams> = sequenceOf(
        NoShowProtectionInfoItemParams(
            header = "This appointment requires a prepayment",
            text = "The prepayment amount will be charged to your card now and deducted " +
                    "from your total due after the appointment. This amount is not refundable"
        ),
        NoShowProtectionInfoItemParams(
            header = "This appointment requires a cancellation fee",
            text = "If you need to cancel or reschedule your appointment, please notify " +
                    "the business at least 3 days before. " +
                    "Cancellations outside of the notice period and missed " +
                    "appointments may result in a cancellation fee.",
        ),
        NoShowProtectionInfoItemParams(
            header = "This appointments requires a prepayment and a cancellation fee",
            text = "The prepayment amount will be charged to your card now and deducted " +
                    "from your total due after the appointment. This amount is non refundable \n\n" +
                    "If you need to cancel or reschedule your appointment, please notify " +
                    "the business at least 3 days before. " +
                    "Cancellations outside of the notice period and missed " +
                    "appointments may result in a cancellation fee.",
        )
    )
}
