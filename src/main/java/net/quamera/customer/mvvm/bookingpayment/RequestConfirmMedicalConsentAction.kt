/*
 * Action that asks the view model to request confirmation of medical consent.
 */
package net.quamera.customer.mvvm.bookingpayment

private class RequestConfirmMedicalConsentAction(
    private val viewModel: BookingSummaryAndTransactionViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.requestConfirmMedicalConsent()
}
