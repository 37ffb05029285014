/*
 * Adapts the analytics client calls to Facebook App Events. Events go through the injected
 * AppEventsLogger, while user identity and auto-logging are set on static SDK entry points, so
 * they act process-wide rather than on that one logger.
 */
package net.quamera.shared.analytics.impl.provider.facebook

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.impl.provider.toBundle

/**
 * Forwards tracked events to Facebook App Events. Auto event logging follows `Consent.isGranted`.
 */
class FacebookAnalyticsClient @Inject constructor(
    private val appEventsLogger: AppEventsLogger,
) : AnalyticsClient {

    override fun track(event: AnalyticsEvent) {
        appEventsLogger.logEvent(event.name, event.properties.toBundle())
    }

    /**
     * A null id leaves any earlier user ID in place; only reset clears it.
     */
    override fun identify(userInfo: UserInfo) {
        // Sets the Facebook user ID
        userInfo.id?.let { AppEventsLogger.setUserID(it) }
    }

    override fun setConsent(consent: Consent) {
        FacebookSdk.setAutoLogAppEventsEnabled(consent.isGranted)
    }

    override fun reset() {
        AppEventsLogger.clearUserID()
    }
}
