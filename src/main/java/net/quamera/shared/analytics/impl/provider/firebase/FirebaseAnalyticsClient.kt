/*
 * Maps the analytics client calls onto one injected FirebaseAnalytics instance. Events are logged
 * with their properties as a bundle, identify writes the user ID and user properties, setConsent
 * writes one granted or denied status for all consent types, and reset clears only the user ID.
 */
package net.quamera.shared.analytics.impl.provider.firebase

import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.impl.provider.toBundle

/**
 * Forwards tracked events to Firebase and identifies users (`null` clears on reset).
 */
class FirebaseAnalyticsClient @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsClient {

    override fun track(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, event.properties.toBundle())
    }

    override fun identify(userInfo: UserInfo) {
        firebaseAnalytics.setUserId(userInfo.id)
        // Each value is sent in its toString form, so 42 becomes "42"; a null value is passed as
        // null, which Firebase treats as removing that property.
        userInfo.properties.forEach { (key, value) ->
            firebaseAnalytics.setUserProperty(key, value?.toString())
        }
    }

    override fun setConsent(consent: Consent) {
        // The same status is applied to every consent type
        val status = if (consent.isGranted) {
            FirebaseAnalytics.ConsentStatus.GRANTED
        } else {
            FirebaseAnalytics.ConsentStatus.DENIED
        }

        // Example: isGranted false sends DENIED for ad storage, analytics storage, ad user data
        // and ad personalization alike.
        val map = mapOf(
            FirebaseAnalytics.ConsentType.AD_STORAGE to status,
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
        )
        firebaseAnalytics.setConsent(map)
    }

    override fun reset() {
        // User properties set by identify stay set after reset.
        firebaseAnalytics.setUserId(null)
    }
}
