/*
 * Builds the properties for a customer profile action and tracks them through the injected
 * AnalyticsEngine as a Firebase event named CUSTOMER_PROFILE_ACTION. Screen name and action become
 * properties first, the optional setting value is added next, and the event is sent last.
 */
package net.quamera.customer.analytics.features.customerprofile

import javax.inject.Inject

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.firebase
import net.quamera.shared.analytics.api.model.AnalyticsEvent

class RealCustomerProfileAnalytics @Inject constructor(
    private val analyticsEngine: AnalyticsEngine,
) : CustomerProfileAnalytics {

    override fun reportCustomerProfileAction(
        screenName: CustomerProfileScreenName,
        eventAction: CustomerProfileEventAction,
        settingValue: CustomerProfileSettingValue?,
    ) {
        val params = createFirebaseEventProperties(
            screenName = screenName,
            eventAction = eventAction,
        )

        // Runs only when a setting value is given. For example, DISABLED adds setting_value =
        // "disabled", and null adds nothing here. The indexed assignment needs params to be
        // mutable.
        settingValue?.run { params["setting_value"] = value }

        // Runs last, so the event carries any setting_value entry added above.
        analyticsEngine.track {
            firebase {
                AnalyticsEvent(
                    name = AnalyticsConstants.Event.CUSTOMER_PROFILE_ACTION.eventName,
                    properties = params,
                )
            }
        }
    }
}
