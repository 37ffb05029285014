/*
 * Response handler that sends whichever referral response arrives, including null, to
 * onReferralShareClicked, unlike ReferralCardShareAction, which uses a stored response.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.connection.response.cust.ReferralResponse

private class ReferralShareResponseHandler(
    private val viewModel: MyQuameraViewModel
) : (ReferralResponse?) -> Unit {
    override fun invoke(response: ReferralResponse?) {
        viewModel.onReferralShareClicked(referralResponse = response)
    }
}
