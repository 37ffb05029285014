package net.quamera.shared.datadog.api

/**
 * DatadogFeatureToggles exposes flags that control which Datadog SDK features are enabled.
 */
interface DatadogFeatureToggles {
    /**
     * Indicates whether RUM is enabled.
     */
    val isRumEnabled: Boolean

    /**
     * Indicates whether Session Replay is enabled.
     */
    val isRecordingEnabled: Boolean

    /**
     * Indicates whether Datadog tracing (APM) is enabled.
     */
    val isTracingEnabled: Boolean
}
