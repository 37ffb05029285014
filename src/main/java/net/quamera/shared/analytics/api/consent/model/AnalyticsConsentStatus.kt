/*
 * Closed set of consent states: disabled, a failure carrying its exception, consents still to
 * collect, or the collected per-service choices. Because the interface is sealed, a when over it
 * can be exhaustive.
 */
package net.quamera.shared.analytics.api.consent.model

sealed interface AnalyticsConsentStatus {

    data object Disabled : AnalyticsConsentStatus

    data class Error(val error: Exception) : AnalyticsConsentStatus

    data object CollectConsents : AnalyticsConsentStatus

    data class CollectedConsents(val consents: List<ServiceConsent>) : AnalyticsConsentStatus
}
