package net.quamera.shared.datadog.api

/**
 * InitialTrackingConsent defines the initial tracking consent state for Datadog SDKs.
 */
enum class InitialTrackingConsent {
    /**
     * Tracking consent is not yet resolved.
     */
    PENDING,

    /**
     * Tracking is allowed from app start.
     */
    GRANTED,
}
