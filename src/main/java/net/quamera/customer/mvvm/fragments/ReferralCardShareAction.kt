/*
 * Share click action that passes the referral response captured at construction, possibly null, to
 * onReferralShareClicked.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.connection.response.cust.ReferralResponse

private class ReferralCardShareAction(
    private val viewModel: MyQuameraViewModel,
    private val referralResponse: ReferralResponse?
) : () -> Unit {
    override fun invoke() {
        viewModel.onReferralShareClicked(referralResponse)
    }
}
