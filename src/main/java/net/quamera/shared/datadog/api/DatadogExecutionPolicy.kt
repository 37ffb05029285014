package net.quamera.shared.datadog.api

/**
 * Runs instrumentation code only when RUM is enabled, avoiding the Datadog SDK when instrumentation is turned off.
 */
interface DatadogExecutionPolicy {
    /**
     * Executes the given [block] only if RUM is enabled.
     */
    fun ifRumEnabled(block: () -> Unit)
}
