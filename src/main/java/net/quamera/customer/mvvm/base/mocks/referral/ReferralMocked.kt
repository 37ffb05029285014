/*
 * Supplies fixed referral data. mockReferral gives the resolver a ReferralRequest whose get()
 * wraps getReferralResponse() in a SimpleCall, so callers always receive exactly the REFERRAL_LINK
 * and TERMS constants.
 */
package net.quamera.customer.mvvm.base.mocks.referral

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.utils.analytics.ReferralOpenSource

object ReferralMocked {
    const val TERMS = "TERMS" // Mocked value, do not change please
    const val REFERRAL_LINK = "REFERRAL_LINK" // Mocked value, do not change please
    const val REWARD_SHORT = "reward_short"
    const val MIN_SUBSCRIPTIONS_PAID = 5

    val REFERRAL_OPEN_SOURCE = ReferralOpenSource.PUSH // Mocked value, do not change please

    /**
     * apply returns the same resolver, so this call can be chained with other mock setups on it.
     */
    fun MockRequestsResolver.mockReferral() = apply {
        mockRequests(object : ReferralRequest {
            override fun get() = SimpleCall(response = getReferralResponse())
        })
    }

    fun getReferralResponse() = ReferralResponse(
        referralLink = REFERRAL_LINK,
        terms = TERMS,
    )
}
