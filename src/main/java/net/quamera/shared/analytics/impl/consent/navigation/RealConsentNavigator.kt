/*
 * Shows the Usercentrics consent banner on the injected Activity, at the first or second layer,
 * and passes the resulting service consents to the caller's callback as ServiceConsent values.
 */
package net.quamera.shared.analytics.impl.consent.navigation

import android.app.Activity
import com.usercentrics.sdk.UsercentricsBanner
import javax.inject.Inject
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator
import net.quamera.shared.analytics.impl.consent.model.toServiceConsent

internal class RealConsentNavigator @Inject constructor(private val activity: Activity) : ConsentNavigator {

    override fun showFirstLayerConsentScreen(onResult: (List<ServiceConsent>) -> Unit) {
        // A new banner is built on every call; a null response reaches onResult as an empty list
        // through the nullable mapper.
        UsercentricsBanner(activity).showFirstLayer { response ->
            onResult(response?.consents.toServiceConsent())
        }
    }

    override fun showSecondLayerConsentScreen(onResult: (List<ServiceConsent>) -> Unit) {
        UsercentricsBanner(activity).showSecondLayer { response ->
            onResult(response?.consents.toServiceConsent())
        }
    }
}
