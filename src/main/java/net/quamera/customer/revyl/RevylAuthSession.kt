package net.quamera.customer.revyl

import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.NewCustomerFlowUtils
import net.quamera.shared.revylauth.RevylAuthDecision

object RevylAuthSession {

    /**
     * Switches to the environment the fixture designates: sets it as the selected server, ends any
     * current session (account and token cleared => logged out) and resets the
     * first-launch/onboarding state.
     */
    fun switchEnvironment(
        fixture: RevylAuthDecision.Accepted,
        cacheResolver: CacheResolver,
    ) {
        cacheResolver.commitSerializedObject(
            "selected_server",
            fixture.toServerSpecification(),
        )
        cacheResolver.commitString("api_country", fixture.apiCountry)
        // Account and token are cleared together, so no session from the previously selected
        // server survives the switch.
        cacheResolver.loggedInAccount = null
        cacheResolver.accessToken = null
        cacheResolver.commitBoolean("is_first_launch", false)
        NewCustomerFlowUtils.removeShowOnboardingFlag(cacheResolver)
    }
}
