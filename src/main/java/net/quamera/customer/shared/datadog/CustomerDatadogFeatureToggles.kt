/*
 * Maps each Datadog switch to its own customer feature flag. Every property read asks the injected
 * FeatureFlags again, so nothing is cached and a changed flag shows on the next read.
 */
package net.quamera.customer.shared.datadog

import javax.inject.Inject
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.shared.datadog.api.DatadogFeatureToggles
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

/**
 * Resolves the Datadog RUM / recording / tracing switches from customer feature flags.
 */
class CustomerDatadogFeatureToggles @Inject constructor(
    private val featureFlags: FeatureFlags,
) : DatadogFeatureToggles {

    /**
     * A getter rather than a stored value, so each access calls isEnabled again.
     */
    override val isRumEnabled: Boolean
        get() = featureFlags.isEnabled(CustomerFeatureFlags.DatadogRum)

    override val isRecordingEnabled: Boolean
        get() = featureFlags.isEnabled(CustomerFeatureFlags.DatadogRumRecording)

    override val isTracingEnabled: Boolean
        get() = featureFlags.isEnabled(CustomerFeatureFlags.DatadogRumTracing)
}
