/*
 * A contract for starting Datadog RUM from a DatadogRumConfig, called like a function.
 */
package net.quamera.shared.datadog.api

interface StartDatadogRumUseCase {
    operator fun invoke(config: DatadogRumConfig)
}
