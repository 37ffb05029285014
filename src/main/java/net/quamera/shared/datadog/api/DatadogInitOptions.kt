package net.quamera.shared.datadog.api

/**
 * Initialization options for the Datadog SDKs.
 *
 * @property initialTrackingConsent Initial consent for Datadog to track user data when SDK is initialized. See [InitialTrackingConsent] for more details.
 * @property trackFrustrations Whether UI frustrations (e.g. rage tapping) should be tracked.
 * @property trackBackgroundEvents Whether RUM events can be tracked when the application is not in foreground.
 */
data class DatadogInitOptions(
    val initialTrackingConsent: InitialTrackingConsent,
    val trackFrustrations: Boolean = false,
    val trackBackgroundEvents: Boolean = false,
)
