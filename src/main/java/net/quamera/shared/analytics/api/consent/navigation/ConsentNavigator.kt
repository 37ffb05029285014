/*
 * Opens the first-layer or second-layer consent screen, each taking a callback that accepts a list
 * of ServiceConsent.
 */
package net.quamera.shared.analytics.api.consent.navigation

import net.quamera.shared.analytics.api.consent.model.ServiceConsent

interface ConsentNavigator {

    fun showFirstLayerConsentScreen(onResult: (List<ServiceConsent>) -> Unit)

    fun showSecondLayerConsentScreen(onResult: (List<ServiceConsent>) -> Unit)
}
