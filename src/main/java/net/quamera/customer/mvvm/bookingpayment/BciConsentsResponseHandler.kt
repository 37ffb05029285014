/*
 * Handles a recurring-client response by choosing one follow-up on the view model: a recurring
 * question dialog, a marketing consent dialog filled from the booking's business data, or sending
 * empty client answers with fee calculation.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.lib.connection.response.cust.bci.RecurringResponse
import net.quamera.customer.lib.data.cust.Agreement

private class BciConsentsResponseHandler(
    private val viewModel: BookingSummaryAndTransactionViewModel
) : ((BaseResponse) -> Unit) {
    override fun invoke(response: BaseResponse) {
        // Any response that is not a RecurringResponse is ignored.
        val recurringResponse = response as? RecurringResponse ?: return
        val customerInfo = recurringResponse.customerInfo
        val bciAgreements = Agreement.getAgreement(
            recurringResponse.bciAgreements,
            name = "web_communication_agreement"
        )

        // A missing customer info or recurring flag wins over every other check; the later
        // branches run only when recurring is set.
        if (customerInfo?.recurring == null) {
            viewModel.showRecurringQuestionDialog()
        } else if (bciAgreements != null
            && customerInfo.askForConsent == true
            && customerInfo.appointmentsNumber.zeroIfLessOrNull() > 0
        ) {
            viewModel.showMarketingConsentDialog(
                businessId = viewModel.data.businessId,
                appSource = viewModel.data.bookingSource,
                businessLogoUrl = viewModel.data.businessLogoUrl,
                businessName = viewModel.data.businessName,
                agreement = bciAgreements
            )
        } else if (customerInfo.appointmentsNumber == 0) {
            // Reached only when the count is exactly 0; a null count, or a positive count that
            // failed the consent checks, leaves the handler doing nothing.
            viewModel.sendClientAnswers(
                caregiverAnswer = null,
                agreementAnswers = null,
                calculateFees = true
            )
        }
    }
}
