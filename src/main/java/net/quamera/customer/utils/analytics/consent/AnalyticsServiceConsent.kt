package net.quamera.customer.utils.analytics.consent

/**
 * One consent decision per analytics service, matched by its id.
 */
data class AnalyticsServiceConsent(
    val id: String, //id of the analytics service
    val hasConsent: Boolean, //flag if service can be used
)
