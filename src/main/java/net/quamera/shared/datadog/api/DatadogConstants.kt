package net.quamera.shared.datadog.api

/**
 * These are sample rates shared by Datadog setup. Session Replay takes a Float and tracing takes a
 * Double.
 */
object DatadogConstants {
    /** Sample rate of sessions recorded in Session Replay. */
    const val SESSION_REPLAY_SAMPLE_RATE: Float = 1.0f

    /** Sample rate of APM traces. */
    const val TRACE_SAMPLE_RATE: Double = 5.0
}
