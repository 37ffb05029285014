/*
 * Forwards tracking, identification, consent and reset calls from the shared AnalyticsClient
 * interface to the injected AppsFlyerLib, supplying the application context when logging events.
 */
package net.quamera.shared.analytics.impl.provider.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsClient

internal class AppsflyerAnalyticsClient @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appsFlyerLib: AppsFlyerLib
) : AnalyticsClient {

    override fun track(event: AnalyticsEvent) {
        // Name and properties go to AppsFlyer unchanged, without the key sanitizing used for
        // Bundles.
        appsFlyerLib.logEvent(context, event.name, event.properties)
    }

    override fun identify(userInfo: UserInfo) {
        // A null id leaves any earlier customer user ID in place; only reset() clears it.
        userInfo.id?.let { userId ->
            appsFlyerLib.setCustomerUserId(userId)
        }
    }

    override fun setConsent(consent: Consent) {
        // For a GDPR user isGranted fills both consent flags; the served SDK (6.13) takes no flags
        // for other users.
        val consentData = if (consent.isGdpr) {
            AppsFlyerConsent.forGDPRUser(consent.isGranted, consent.isGranted)
        } else {
            AppsFlyerConsent.forNonGDPRUser()
        }
        // The chosen consent object replaces whatever consent data AppsFlyer held before.
        appsFlyerLib.setConsentData(consentData)
    }

    override fun reset() {
        // Only the customer user ID is cleared here; consent data set earlier stays as it was.
        appsFlyerLib.setCustomerUserId(null)
    }
}
