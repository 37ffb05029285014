/*
 * Abstracts consent state through a non-suspending enabled check, a suspending lookup returning an
 * AnalyticsConsentStatus, and a setter for per-service consent choices.
 */
package net.quamera.shared.analytics.api.consent

import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

interface ConsentRepository {

    fun isEnabled(): Boolean

    suspend fun getStatus(): AnalyticsConsentStatus

    fun setConsents(consents: List<ServiceConsent>)
}
