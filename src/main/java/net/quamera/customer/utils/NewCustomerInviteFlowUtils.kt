/*
 * Keeps the new-customer invite flow state in app preferences. handleInviteFlowIfNeeded reads the
 * stored deep-link traffic data and turns the flow flag on only when the A/B test allows it and
 * the link is an invite with the show_business action. It also saves the first argument as the
 * inviting business id. Other callers read the flag with isNewFlow and switch it off with
 * disableNewFlow, which also turns the location-views flag back on.
 */
package net.quamera.customer.utils

import net.quamera.customer.QuameraApplication
import net.quamera.customer.basic.logic.utils.analytics.DeepLinkTrafficData

object NewCustomerInviteFlowUtils {

    private const val ACTION = "show_business"

    @JvmStatic
    fun handleInviteFlowIfNeeded(enabledByABTest: Boolean, action: String?, args: List<String>?) {
        val deepLinkTrafficData = QuameraApplication.getAppPreferences()
            .getSerializedObject("deep_link_traffic_data", DeepLinkTrafficData::class.java)
        // When no traffic data is stored, nothing is written, so the flag keeps its previous
        // value.
        if (deepLinkTrafficData != null) {
            val isFromInvite = action == ACTION && DeepLinkUtils.isDeeplinkFromInvite(deepLinkTrafficData)
            setNewFlow(enabledByABTest && isFromInvite)
            // The inviting business id is stored even when the new flow itself is disabled
            if (isFromInvite && args != null) {
                // Only a first argument that parses as an Int is saved, so "42" commits 42, while
                // "abc" or an empty list writes nothing.
                args.firstOrNull()?.toIntOrNull()?.let { businessId ->
                    QuameraApplication.getAppPreferences().commitInt("invited_by_business_id", businessId)
                }
            }
        }
    }

    @JvmStatic
    fun isNewFlow(): Boolean {
        return QuameraApplication.getAppPreferences().getFlag("new_customer_invite_flow")
    }

    private fun setNewFlow(isEnabled: Boolean) {
        QuameraApplication.getAppPreferences().setFlag("new_customer_invite_flow", isEnabled)
    }

    @JvmStatic
    fun disableNewFlow() {
        setNewFlow(false)
        setShowEnableLocationViews(true)
    }

    @JvmStatic
    fun shouldShowEnableLocationViews(): Boolean {
        return QuameraApplication.getAppPreferences().getFlag("new_customer_invite_flow_show_enable_location_views")
    }

    private fun setShowEnableLocationViews(shouldShow: Boolean) {
        QuameraApplication.getAppPreferences().setFlag("new_customer_invite_flow_show_enable_location_views", shouldShow)
    }

    @JvmStatic
    fun disableShowEnableLocationViews() {
        setShowEnableLocationViews(false)
    }
}
