/*
 * Implements About navigation using the hosting Activity, a general Navigator and a
 * ConsentNavigator. Destinations inside the app go through the Navigator as entry data objects.
 * External links leave the app through an ACTION_VIEW intent. Consent requests go to the consent
 * navigator, and errors are shown as a toast.
 */
package net.quamera.customer.features.about.impl.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.features.licences.api.navigation.LicencesEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.analytics.api.consent.navigation.ConsentNavigator
import net.quamera.shared.navigation.Navigator

/**
 * Each Navigator member not overridden here is forwarded to the injected navigator.
 */
internal class RealAboutNavigator @Inject constructor(
    private val activity: Activity,
    private val navigator: Navigator,
    private val consentNavigator: ConsentNavigator
) : AboutNavigator, Navigator by navigator {

    override fun navigateToWebsiteInternal(url: String, title: String) {
        navigateTo(WebViewEntryDataObject(url = url, title = title))
    }

    override fun navigateToWebsiteExternal(url: String) {
        // A blank url is ignored, with no feedback to the user.
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // throws when no app can view the Uri.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    override fun navigateToLicenses() {
        navigator.navigateTo(LicencesEntryDataObject())
    }

    override fun navigateToAnalyticsConsent(onResult: (List<ServiceConsent>) -> Unit) {
        consentNavigator.showSecondLayerConsentScreen(onResult = onResult)
    }

    override fun showAnalyticsConsentError(errorMessage: String) {
        UiUtils.showErrorToast(activity, errorMessage)
    }

    override fun navigateTo(destination: CommonEntryDataObject) {
        navigator.navigateTo(destination)
    }
}
