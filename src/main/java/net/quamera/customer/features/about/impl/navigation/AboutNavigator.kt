/*
 * Declares the About screen's navigation actions: web pages shown in the app or outside it,
 * licences, the analytics consent screen with a result callback, and an error message.
 */
package net.quamera.customer.features.about.impl.navigation

import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import net.quamera.shared.navigation.Navigator

interface AboutNavigator : Navigator {
    fun navigateToWebsiteInternal(url: String, title: String)
    fun navigateToWebsiteExternal(url: String)
    fun navigateToLicenses()
    fun navigateToAnalyticsConsent(onResult: (List<ServiceConsent>) -> Unit)
    fun showAnalyticsConsentError(errorMessage: String)
}
