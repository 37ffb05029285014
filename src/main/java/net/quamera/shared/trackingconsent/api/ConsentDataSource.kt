package net.quamera.shared.trackingconsent.api

import net.quamera.shared.trackingconsent.api.model.ServiceConsent

/**
 * The app's side of consent: whether collection is on, and applying one service's consent.
 */
interface ConsentDataSource {
    fun isConsentConfigEnabled(): Boolean
    fun isConsentFeatureEnabled(): Boolean
    fun setConsent(serviceConsent: ServiceConsent)
}
