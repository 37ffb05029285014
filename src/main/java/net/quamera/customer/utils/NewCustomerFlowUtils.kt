/*
 * Keeps the new-customer and onboarding flags as booleans in the cache, each false until it is
 * written. When a business link is opened from an invite, it stores the inviting business id and
 * marks new users for the new-customer flow. Turning that flow off also requests onboarding, which
 * stays pending until removeShowOnboardingFlag clears it.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object NewCustomerFlowUtils {

    @JvmStatic
    fun CacheResolver.isNewCustomerFlow() = getBoolean("new_customer_flow_enabled", false)

    /**
     * Both writes happen together, so leaving the new-customer flow always turns the onboarding
     * flag on.
     */
    fun CacheResolver.disableNewCustomerFlow() {
        setNewCustomerFlow(false)
        setShowOnboardingFlag(true)
    }

    fun CacheResolver.shouldShowOnboarding() = getBoolean("show_onboarding", false)
    fun CacheResolver.removeShowOnboardingFlag() = setShowOnboardingFlag(false)

    private fun CacheResolver.setNewCustomerFlow(isEnabled: Boolean) {
        commitBoolean("new_customer_flow_enabled", isEnabled)
    }

    private fun CacheResolver.setShowOnboardingFlag(shouldShow: Boolean) {
        commitBoolean("show_onboarding", shouldShow)
    }

    fun handleInviteFlowIfNeeded(
        isNewUser: Boolean,
        action: String?,
        params: List<String>?,
        cacheResolver: CacheResolver
    ) {
        if (action == "show_business") {
            val deepLinkTrafficData =
                cacheResolver.getSerializedObject("deep_link_traffic_data", DeepLinkTrafficData::class.java)
            if (deepLinkTrafficData != null) {
                if (DeepLinkUtils.isDeeplinkFromInvite(deepLinkTrafficData) && params != null) {
                    // Parameters ["42"] store 42; an empty list or ["abc"] gives null, and nothing
                    // is stored.
                    val businessId = params.firstOrNull()?.toIntOrNull()
                    if (businessId != null) {
                        cacheResolver.commitInt("invited_by_business_id", businessId)
                    }
                }
                // This runs even when params is null; for existing users the flow flag is left
                // unchanged.
                if (isNewUser) {
                    cacheResolver.setNewCustomerFlow(DeepLinkUtils.isDeeplinkFromInvite(deepLinkTrafficData))
                }
            }
        }
    }
}
