/*
 * Action that takes a policy text and navigates to a text screen. The title comes from the
 * traveling fee and policy string, and the policy text is shown unchanged.
 */
package net.quamera.customer.mvvm.bookingpayment

import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject

private class TravelingFeePolicyAction(
    private val viewModel: BookingSummaryAndTransactionViewModel
) : (String) -> Unit {
    override fun invoke(policy: String) {
        viewModel.navigateTo(
            another = ShowTextEntryDataObject(
                title = viewModel.getString(R.string.traveling_fee_and_policy),
                text = policy,
            )
        )
    }
}
