/*
 * Keeps the latest consent and push-permission values and sends the matching on/off calls to SDK
 * analytics, Data 360 consent and push. setConsentGranted updates analytics, Data 360 consent and
 * push, while setPushPermissionGranted updates push only. Push is applied only after consent has
 * been set at least once, and only when the resulting on/off value changes. Each SDK call is
 * passed to whenAvailable on the deferred SDK object.
 */
package net.quamera.shared.marketingcloud.impl.consent

import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.pushfeature.PushFeature

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.shared.coroutines.deferred.DeferredValue
import net.quamera.shared.marketingcloud.impl.data.MarketingCloudSdkData360Consent
import net.quamera.shared.permissions.checker.PermissionChecker
import net.quamera.shared.permissions.checker.isNotificationsPermissionGranted

// Gates Marketing Cloud analytics and push notifications on marketing consent and push permission.
// Until a push permission result is reported via `setPushPermissionGranted(...)`, the current
// notification permission state is read from the permission checker.
@Singleton
internal class MarketingCloudConsentGate @Inject constructor(
    private val permissionChecker: PermissionChecker,
    private val messaging: DeferredValue<MobileAppMessaging>,
    private val push: DeferredValue<PushFeature>,
    private val data360Consent: MarketingCloudSdkData360Consent,
) {
    /**
     * Null means consent has never been set, so applyPush does nothing until the first
     * setConsentGranted call.
     */
    @Volatile
    private var consentGranted: Boolean? = null
    /**
     * The push state last sent to the SDK. It starts as null, so the first evaluation always sends
     * enablePush or disablePush.
     */
    private var pushEnabled: Boolean? = null
    /**
     * While null, applyPush reads the live notification permission from the permission checker on
     * each call.
     */
    private var pushPermissionGranted: Boolean? = null

    fun isConsentGranted(): Boolean = consentGranted == true

    fun setConsentGranted(granted: Boolean) {
        // Repeating the same value is ignored. The first call always goes through, because the
        // stored value is null and never equals a Boolean.
        if (consentGranted == granted) return
        consentGranted = granted
        applyAnalytics(granted)
        applyPush()
    }

    fun setPushPermissionGranted(granted: Boolean) {
        pushPermissionGranted = granted
        applyPush()
    }

    private fun applyAnalytics(enabled: Boolean) {
        messaging.whenAvailable { marketingCloudSdk ->
            if (enabled) {
                marketingCloudSdk.analyticsManager.enableAnalytics()
            } else {
                marketingCloudSdk.analyticsManager.disableAnalytics()
            }
        }
        data360Consent.setConsentGranted(enabled)
    }

    private fun applyPush() {
        val consent = consentGranted ?: return
        // For example, with consent true, no reported result and the permission checker reporting
        // granted, push is enabled.
        val pushGranted = pushPermissionGranted ?: permissionChecker.isNotificationsPermissionGranted
        val shouldEnablePush = consent && pushGranted

        // This skips duplicate SDK calls. For example, when permission changes while consent is
        // false, push stays off and nothing is sent.
        if (pushEnabled == shouldEnablePush) return
        pushEnabled = shouldEnablePush

        push.whenAvailable { marketingCloudPush ->
            if (shouldEnablePush) {
                marketingCloudPush.pushMessageManager.enablePush()
            } else {
                marketingCloudPush.pushMessageManager.disablePush()
            }
        }
    }
}
