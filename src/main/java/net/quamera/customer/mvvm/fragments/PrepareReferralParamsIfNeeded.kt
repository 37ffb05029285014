/*
 * Wraps the explore view model's referral request as a callback with no arguments.
 */
package net.quamera.customer.mvvm.fragments

private class PrepareReferralParamsIfNeeded(private val viewModel: ExploreViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.requestReferral()
    }

}
