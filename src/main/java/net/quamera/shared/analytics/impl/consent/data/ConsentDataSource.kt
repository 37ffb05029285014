/*
 * Supplies the consent on/off flags and stores each service's consent for the repository.
 */
package net.quamera.shared.analytics.impl.consent.data

import net.quamera.shared.analytics.api.consent.model.ServiceConsent

interface ConsentDataSource {
    fun isConsentConfigEnabled(): Boolean
    fun isConsentFeatureEnabled(): Boolean
    fun setConsent(serviceConsent: ServiceConsent)
}
