/*
 * Result of a consent check: NotApplicable when consent handling is off, one of two Success cases
 * carrying the current service consents, or Error wrapping the failure.
 */
package net.quamera.customer.utils.analytics.consent

sealed interface AnalyticsConsentStatus {

    sealed interface Success : AnalyticsConsentStatus

    data object NotApplicable : AnalyticsConsentStatus {

        override fun toString() = "NotApplicable"
    }

    data class CollectConsentsNotRequired(val consents: List<AnalyticsServiceConsent>) : Success
    data class CollectConsents(val consents: List<AnalyticsServiceConsent>) : Success

    data class Error(val error: Exception) : AnalyticsConsentStatus
}
